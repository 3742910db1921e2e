package com.talletro.sdk.android.ipc.rtcv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.talletro.sdk.android.ipc.rtcv2.utils.CommonTypes;

import org.junit.Test;

public class IPCMsgControllerTest extends EventRecorder {

	@Test
	public void doorbellValuesOutOfRangeReturnParamsException() {
		int[] results = {
				IPCMsgController.MsgTalletroBellQueryNotifyHeartBeat("bell", "ep", -1),
				IPCMsgController.MsgTalletroBellQueryNotifyHeartBeat("bell", "ep", 300),
				IPCMsgController.MsgTalletroBellQuerySetDeviceLanguage("bell", "ep", -1),
				IPCMsgController.MsgTalletroBellQuerySetPIRConfigInformation("bell", "ep", 2, 5, 0, 0),
				IPCMsgController.MsgTalletroBellQuerySetPIRConfigInformation("bell", "ep", 1, 6, 0, 0),
				IPCMsgController.MsgTalletroBellQuerySetPIRConfigInformation("bell", "ep", 1, 20, 2, 0),
				IPCMsgController.MsgTalletroBellQuerySetPIRConfigInformation("bell", "ep", 1, 20, 1, -1) };
		for (int result : results) {
			assertEquals(CommonTypes.STATUS_CODE_PARAMS_EXCEPTION, result);
		}
	}

	@Test
	public void startRecordThrowsOnAnEmptyRequestId() {
		assertThrows(IllegalArgumentException.class, () -> IPCMsgController.MsgControlStartRecord("cam", "ep", ""));
		assertThrows(IllegalArgumentException.class, () -> IPCMsgController.MsgControlStartRecord("cam", "ep", null));
	}
}
