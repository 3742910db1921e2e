package com.talletro.sdk.android.ipc.rtcv2.utils;

import android.util.Log;

/**
 * The SDK's debug log: writes through android.util.Log only while IPCController.setLog has turned
 * it on.
 */
public class IPCLog {

	private static boolean isDebug = false;

	public static void setLoger(boolean debug) {
		isDebug = debug;
	}

	public static void d(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, msg);
		}
	}
}
