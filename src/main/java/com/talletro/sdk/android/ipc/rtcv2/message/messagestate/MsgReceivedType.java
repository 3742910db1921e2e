/*
 * Maps numeric callback types to named kinds: call drop info, call speed, video resolution, and
 * recorder or player exceptions.
 */
package com.talletro.sdk.android.ipc.rtcv2.message.messagestate;

/**
 * 
 * 用于接收 账号进行回调
 * 
 */
public enum MsgReceivedType {
	HANDLE_RTC_NULL_TYPE(0), 
	HANDLE_RTC_CALL_DQ_TYPE(1), 
	HANDLE_RTC_CALL_SPEED_TYPE(2), 
	HANDLE_RTC_VIDEO_DPI_TYPE(3), 
	HANDLE_RTC_AUDIO_RECORDER_EXCEPTION_TYPE(4), 
	HANDLE_RTC_AUDIO_PLAYER_EXCEPTION_TYPE(5), 
	;
	
	int RtcType ; 

	private MsgReceivedType(int rtcType) { 
		RtcType =  rtcType; 
	}
	
	public int getMsgReceivedType() {
		return RtcType;
	}

	/**
	 * An unknown id, such as 9, falls back to HANDLE_RTC_NULL_TYPE, which also answers id 0, so
	 * callers cannot tell the two apart.
	 */
	public static MsgReceivedType getMsgReceivedTypeByID(int rtcType) {
		for (MsgReceivedType receivedType : values()) {
			if (receivedType.RtcType == rtcType) {
				return receivedType;
			}
		}
		return HANDLE_RTC_NULL_TYPE;
	}
	
}
