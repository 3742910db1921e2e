/*
 * Carries one video frame and is filled only through setters, so each field stays 0 or null until
 * the poster sets it. Width and height are the frame size, mRenderFlag holds the destination the
 * frame was rendered for, as the tests read it, and type tells which frame request produced it.
 * The tests read the bitmap's own size and pixels from here.
 */
package com.talletro.sdk.android.ipc.rtcv2.message;

import android.graphics.Bitmap;

import com.talletro.sdk.android.ipc.rtcv2.utils.IPCGetFrameFunctionType;

/**
 * 视频帧推送消息. The bitmap belongs to this frame alone.
 *
 */
public class IPCVideoFrameMsgEvent {

	int width;
	int height;
	String mRenderFlag;
	Bitmap mVideoBitmap;
	IPCGetFrameFunctionType type;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getmRenderFlag() {
		return mRenderFlag;
	}

	public void setmRenderFlag(String mRenderFlag) {
		this.mRenderFlag = mRenderFlag;
	}

	public Bitmap getmVideoBitmap() {
		return mVideoBitmap;
	}

	public void setmVideoBitmap(Bitmap mVideoBitmap) {
		this.mVideoBitmap = mVideoBitmap;
	}

	public IPCGetFrameFunctionType getType() {
		return type;
	}

	public void setType(IPCGetFrameFunctionType type) {
		this.type = type;
	}
}
