package com.talletro.sdk.android.ipc.rtcv2;

/**
 * Holds the callback of the latest IPCController.changeHistory; the engine reports replay status
 * through onReplayStatus, during or after that call.
 */
public class IPCReplay {

	private static volatile IPCReplayCallBack mCallBack;

	protected static void setCallBack(IPCReplayCallBack callBack) {
		mCallBack = callBack;
	}

	protected static void onReplayStatus(int status) {
		IPCReplayCallBack callBack = mCallBack;
		if (callBack != null) {
			callBack.status(status);
		}
	}
}
