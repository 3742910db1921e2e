/*
 * Carries one report from the RTC layer for a destination. destURI and content come from the
 * constructor, while rtcType and stateCode stay 0 until their setters run. A resolution report's
 * stateCode decodes with MsgDPIType.getMsgDPIType.
 */
package com.talletro.sdk.android.ipc.rtcv2.message;

/**
 * RTC上报消息; rtcType is read with MsgReceivedType, stateCode with MsgDPIType for a resolution
 *
 */
public class IPCOnReceivedMsgEvent {

	String destURI;
	String content;
	int rtcType;
	int stateCode;

	public IPCOnReceivedMsgEvent(String destURI, String content) {
		this.destURI = destURI;
		this.content = content;
	}

	public String getDestURI() {
		return destURI;
	}

	public String getContent() {
		return content;
	}

	public int getRtcType() {
		return rtcType;
	}

	public void setRtcType(int rtcType) {
		this.rtcType = rtcType;
	}

	public int getStateCode() {
		return stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}
}
