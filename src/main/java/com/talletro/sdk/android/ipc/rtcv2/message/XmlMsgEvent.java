/*
 * General XML message from a device, posted under its own type.
 */
package com.talletro.sdk.android.ipc.rtcv2.message;

/**
 * 通用XML推送消息
 *
 */
public class XmlMsgEvent extends BaseMsgEvent {

	public XmlMsgEvent(String destURI, String msg, int code) {
		super(destURI, msg, code);
	}
}
