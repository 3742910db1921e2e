package com.talletro.sdk.android.ipc.rtcv2;

class Source{
	/**
	 * All fields are static, so every Source instance shares one set of values, and the last
	 * setReplaySource call wins for all of them.
	 */
	private static int _start_flag;

	private static int _ts;

	private static int _buf_length;

	private static String _buf;

	public Source() {}

	public void setReplaySource(String buf, int buf_length, int ts, int start_flag) {
		_buf = buf;
		_buf_length = buf_length;
		_ts = ts;
		_start_flag = start_flag;
	}

	public String get_buf() {
		return _buf;
	}

	public int get_buf_length() {
		return _buf_length;
	}

	public int get_ts() {
		return _ts;
	}

	public int get_start_flag() {
		return _start_flag;
	}
}
