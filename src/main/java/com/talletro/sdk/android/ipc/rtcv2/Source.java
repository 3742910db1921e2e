package com.talletro.sdk.android.ipc.rtcv2;

class Source{
	/**
	 * Each Source instance keeps the values of its own last setReplaySource call.
	 */
	private int _start_flag;

	private int _ts;

	private int _buf_length;

	private String _buf;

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
