package com.talletro.sdk.android.ipc.rtcv2.message;

/**
 * 摄像机应答消息; msgApiType names the SDK call that it answers
 *
 */
public class IPCcameraXmlMsgEvent extends BaseMsgEvent {

	String msgApiType;

	public IPCcameraXmlMsgEvent(String destURI, String msg, int code) {
		super(destURI, msg, code);
	}

	public String getMsgApiType() {
		return msgApiType;
	}

	public void setMsgApiType(String msgApiType) {
		this.msgApiType = msgApiType;
	}
}
