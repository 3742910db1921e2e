package com.talletro.sdk.android.ipc.rtcv2;

/**
 * Receives the native result of an IPCController *Async call.
 */
public interface IPCResultCallBack {

	void getResult(int result);
}
