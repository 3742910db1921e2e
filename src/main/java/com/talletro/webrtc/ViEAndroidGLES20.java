package com.talletro.webrtc;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for the native engine's render view: a plain GLSurfaceView that an app lays out and
 * hands to IPCController.setRender. The engine's own renderer, which draws the decoded frames into
 * it, is not part of this SDK's sources.
 */
public class ViEAndroidGLES20 extends GLSurfaceView {

	public ViEAndroidGLES20(Context context) {
		super(context);
	}
}
