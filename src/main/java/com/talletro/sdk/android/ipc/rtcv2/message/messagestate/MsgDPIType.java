/*
 * Maps integer resolution levels, from low to super, to named constants.
 */
package com.talletro.sdk.android.ipc.rtcv2.message.messagestate;

/**
 * 
 * 用于支持可用的分辨率
 * 
 */
public enum MsgDPIType {
    IPC_RTC_UNKNOWN_DPI(-1),
    IPC_RTC_LOW_DPI(0), 
    IPC_RTC_MIDDLE_DPI(1), 
    IPC_RTC_HIGH_DPI(2),
    IPC_RTC_SUPER_DPI(3); 
	
	int DPI_TYPE ; 

	private MsgDPIType(int msgType) { 
		DPI_TYPE =  msgType; 
	}

	/**
	 * A linear search over values(); any unmatched value, such as 4, yields IPC_RTC_UNKNOWN_DPI,
	 * the same as an input of -1.
	 */
	public static MsgDPIType getMsgDPIType(int msgType) {
		for (MsgDPIType dpiType : values()) {
			if (dpiType.DPI_TYPE == msgType) {
				return dpiType;
			}
		}
		return IPC_RTC_UNKNOWN_DPI;
	}
}
