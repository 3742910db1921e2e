/*
 * Smart-home message from a camera; only subscribers of this type receive it.
 */
package com.talletro.sdk.android.ipc.rtcv2.message;

/**
 * 摄像机智能家居推送消息
 *
 */
public class IPCcameraSmartHomeMsgEvent extends BaseMsgEvent {

	public IPCcameraSmartHomeMsgEvent(String destURI, String msg, int code) {
		super(destURI, msg, code);
	}
}
