package com.talletro.sdk.android.ipc.rtcv2.message;

/**
 * What every message from a device carries. Subscribers take one of its subclasses, so that each
 * kind of message reaches only its own subscribers.
 */
public abstract class BaseMsgEvent {

	String destURI;
	String msg;
	int code;

	BaseMsgEvent(String destURI, String msg, int code) {
		this.destURI = destURI;
		this.msg = msg;
		this.code = code;
	}

	public String getDestURI() {
		return destURI;
	}

	public String getMsg() {
		return msg;
	}

	public int getCode() {
		return code;
	}
}
