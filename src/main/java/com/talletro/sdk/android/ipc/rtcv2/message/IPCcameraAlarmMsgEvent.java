/*
 * Alarm message from a camera; only subscribers of this type receive it.
 */
package com.talletro.sdk.android.ipc.rtcv2.message;

/**
 * 摄像机告警推送消息
 *
 */
public class IPCcameraAlarmMsgEvent extends BaseMsgEvent {

	public IPCcameraAlarmMsgEvent(String destURI, String msg, int code) {
		super(destURI, msg, code);
	}
}
