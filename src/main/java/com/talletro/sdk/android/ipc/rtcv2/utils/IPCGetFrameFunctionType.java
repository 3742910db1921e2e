/*
 * Names four frame-fetch kinds, coded 1 to 4, and converts between a constant and its code.
 */
package com.talletro.sdk.android.ipc.rtcv2.utils;

public enum IPCGetFrameFunctionType {
	FRAME_MAIN_THUNBNAIL(1),
	FRAME_PLAY_THUMBNAIL(2),
	FRAME_THUMBNAIL_1(3),
	FRAME_THUMBNAIL_2(4);
	
	int functionCode;
	
	IPCGetFrameFunctionType(int functionCode){
		this.functionCode = functionCode;
	}
	
	public int getFunctionCode(){
		return functionCode;
	}
	
	/**
	 * Codes outside 1 to 4, such as 0 or 5, return FRAME_PLAY_THUMBNAIL, so they match the result
	 * for code 2.
	 */
	public static IPCGetFrameFunctionType getSipTypeByRespondCmd(int functionCode) {
		for (IPCGetFrameFunctionType type : IPCGetFrameFunctionType.values()) {
			if (type.getFunctionCode() == functionCode) {
				return type;
			}
		}
		return FRAME_PLAY_THUMBNAIL;
	}
}
