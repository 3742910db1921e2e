package com.talletro.sdk.android.ipc.rtcv2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IPCControllerTest extends EventRecorder {

	@Test
	public void phoneModelListMatchesTheExactModelOnly() {
		assertTrue(IPCController.getPhoneModelList("SM-G9350"));
		assertFalse(IPCController.getPhoneModelList("sm-g9350"));
		assertFalse(IPCController.getPhoneModelList(null));
	}
}
