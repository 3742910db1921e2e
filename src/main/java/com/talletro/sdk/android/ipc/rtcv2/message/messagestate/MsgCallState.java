/*
 * Maps integer call-state codes to named states, with a reverse lookup from a raw code.
 */
package com.talletro.sdk.android.ipc.rtcv2.message.messagestate;

/**
 * 
 * 通话状态
 * 
 */
public enum MsgCallState {
	STATE_IDLE(0), 
	STATE_INCOMING(1), 
	STATE_ESTABLISHED(5),
	STATE_TERMINATED(6), 
	STATE_VIDEO_INCOMING(7), 
	STATE_NULL(100), 
	;
	
	int CallState ;

	private MsgCallState(int callState) {
		CallState = callState;
	}

	public int getMsgCallState() {
		return CallState;
	}

	/**
	 * Scans every constant in order; a code with no match, such as 3, returns STATE_NULL rather
	 * than null.
	 */
	public static MsgCallState getMsgCallState(int callState) {
		for (MsgCallState state : values()) {
			if (state.CallState == callState) {
				return state;
			}
		}
		return STATE_NULL;
	}
}
