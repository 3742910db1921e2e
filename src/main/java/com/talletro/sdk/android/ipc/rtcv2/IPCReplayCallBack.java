package com.talletro.sdk.android.ipc.rtcv2;

/**
 * Hears the replay status of IPCController.changeHistory.
 */
public interface IPCReplayCallBack {

	void status(int status);
}
