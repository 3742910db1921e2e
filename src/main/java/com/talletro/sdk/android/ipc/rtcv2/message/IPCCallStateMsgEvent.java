/*
 * Carries one call-state report for a destination; the constructor sets every field, and callState
 * decodes with MsgCallState.getMsgCallState, as the tests do.
 */
package com.talletro.sdk.android.ipc.rtcv2.message;

/**
 * 通话状态推送消息; callState is read with MsgCallState
 *
 */
public class IPCCallStateMsgEvent {

	String destURI;
	int callState;
	int callCode;

	public IPCCallStateMsgEvent(String destURI, int callState, int callCode) {
		this.destURI = destURI;
		this.callState = callState;
		this.callCode = callCode;
	}

	public String getDestURI() {
		return destURI;
	}

	public int getCallState() {
		return callState;
	}

	public int getCallCode() {
		return callCode;
	}
}
