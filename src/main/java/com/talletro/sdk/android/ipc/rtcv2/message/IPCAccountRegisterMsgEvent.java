/*
 * Holds one account-registration event: the destination URI, a call state and a call code, all
 * read and written through plain getters and setters with no checks.
 */
package com.talletro.sdk.android.ipc.rtcv2.message;

/**
 * 账号注册推送消息
 *
 */
public class IPCAccountRegisterMsgEvent{
	
	String destURI;
	int callState;
	int callCode;

	public int getCallCode() {
		return callCode;
	}

	public void setCallCode(int callCode) {
		this.callCode = callCode;
	}

	public IPCAccountRegisterMsgEvent() {

	}

	/**
	 * The call code is not set here and stays 0 until setCallCode is called.
	 */
	public IPCAccountRegisterMsgEvent(String destURI, int callState) {
		this.destURI = destURI;
		this.callState = callState;
	}

	public String getDestURI() {
		return destURI;
	}

	public void setDestURI(String destURI) {
		this.destURI = destURI;
	}

	public int getCallState() {
		return callState;
	}

	public void setCallState(int callState) {
		this.callState = callState;
	}
}
