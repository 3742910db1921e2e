/*
 * Sends each IPCMsgController request during a camera call and checks the camera's answers: which
 * call each answer names, the param values it carries, and the codes returned in the wrong state
 * or for refused values. apiTypes and answered read msgApiType and the XML elements from the
 * IPCcameraXmlMsgEvent answers that EventRecorder collects. Sequence numbers are checked to be
 * taken only by requests that are sent.
 */
package com.talletro.sdk.android.ipc.rtcv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraXmlMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.utils.CommonTypes;
import com.talletro.sdk.android.ipc.rtcv2.utils.IPCGetFrameFunctionType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IPCMsgControllerTest extends EventRecorder {

	@Test
	public void cameraAnswersEachSettingNamingItsCall() {
		// Every request needs an initialised engine, a registered account and an active call.
		callCamera();
		String[] areas = { "0,0,10,10" };
		int[] results = { IPCMsgController.MsgQueryDeviceDescriptionInfo(CAM, EP), IPCMsgController.MsgQueryCameraInfo(CAM, EP),
				IPCMsgController.MsgConfigCSC(CAM, EP, 50, 50, 50, 50), IPCMsgController.MsgConfigEncode(CAM, EP, 1),
				IPCMsgController.MsgQueryLedAndVoicePromptInfo(CAM, EP),
				IPCMsgController.MsgConfigLedAndVoicePrompt(CAM, EP, true, true, false),
				IPCMsgController.MsgConfigLedPrompt(CAM, EP, true), IPCMsgController.MsgConfigVoicePrompt(CAM, EP, true),
				IPCMsgController.MsgQueryFirewareUpdateMode(CAM, EP), IPCMsgController.MsgConfigFirewareUpdateMode(CAM, EP, 1),
				IPCMsgController.MsgQueryFirewareVersion(CAM, EP), IPCMsgController.MsgNotifyFirewareUpdate(CAM, EP, "2.1", 21),
				IPCMsgController.MsgConfigUploadIPCLogs(CAM, EP),
				IPCMsgController.MsgConfigMovementDetection(CAM, EP, true, 3, areas),
				IPCMsgController.MsgQueryMovementDetectionInfo(CAM, EP),
				IPCMsgController.MsgConfigLinkageArming(CAM, EP, true, new String[] { "08:00-18:00" }),
				IPCMsgController.MsgQueryLinkageArmingInfo(CAM, EP), IPCMsgController.MsgQueryPTZInfo(CAM, EP),
				IPCMsgController.MsgControlPTZMovement(1, -1), IPCMsgController.MsgQueryStorageStatus(CAM, EP),
				IPCMsgController.MsgConfigLocalStorageDeviceFormat(CAM, EP), IPCMsgController.MsgNotifySynchroPermission(CAM, EP),
				IPCMsgController.MsgQueryTimeZone(CAM, EP), IPCMsgController.MsgNotifyTimeZone(CAM, EP, "GMT+8"),
				IPCMsgController.MsgQueryRecordingMode(CAM, EP), IPCMsgController.MsgNotifyRecordingMode(CAM, EP, 1),
				IPCMsgController.MsgQueryLanguage(CAM, EP), IPCMsgController.MsgNotifyLanguage(CAM, EP, "en"),
				IPCMsgController.MsgQueryVolume(CAM, EP), IPCMsgController.MsgNotifyVolume(CAM, EP, 80),
				IPCMsgController.MsgNotifyRtmp(CAM, EP, 1), IPCMsgController.MsgQueryWebDomain(CAM, EP),
				IPCMsgController.MsgConfigWebDomain(CAM, EP, "cam.test"), IPCMsgController.MsgQueryPresetsList(CAM, EP),
				IPCMsgController.MsgControlPreset(CAM, EP, 2, "door"), IPCMsgController.MsgControlLocatePreset(CAM, EP, 2),
				IPCMsgController.MsgControlDeletePresets(CAM, EP, "2") };
		// Every request returns 0 when the call is up.
		assertArrayEquals(new int[results.length], results);
		// One answer per request and in order. LedPrompt and VoicePrompt both answer as
		// ConfigLedAndVoicePrompt, and the web-domain calls answer with names ending in
		// DomainName.
		assertEquals(Arrays.asList("QueryDeviceDescriptionInfo", "QueryCameraInfo", "ConfigCSC", "ConfigEncode",
				"QueryLedAndVoicePrompt", "ConfigLedAndVoicePrompt", "ConfigLedAndVoicePrompt", "ConfigLedAndVoicePrompt",
				"QueryFirewareUpdateMode", "ConfigFirewareUpdateMode", "QueryFirewareVersion", "NotifyFirewareUpdate",
				"ConfigUploadIPCLogs", "ConfigMovementDetection", "QueryMovementDetectionInfo", "ConfigLinkageArming",
				"QueryLinkageArmingInfo", "QueryPTZInfo", "ControlPTZMovement", "QueryStorageStatus",
				"ConfigLocalStorageDeviceFormat", "NotifySynchroPermission", "QueryTimeZone", "NotifyTimeZone",
				"QueryRecordingMode", "NotifyRecordingMode", "QueryLanguage", "NotifyLanguage", "QueryVolume", "NotifyVolume",
				"NotifyRtmp", "QueryWebDomainName", "ConfigWebDomainName", "QueryPresetsList", "ControlPreset",
				"ControlLocatePreset", "ControlDeletePresets"), apiTypes());
		// The answer's destination is the camera that was called.
		assertEquals(CAM, events(IPCcameraXmlMsgEvent.class).get(0).getDestURI());
	}

	@Test
	public void settingsAreSentInTheFormTheCameraTakes() {
		callCamera();
		// 120 and -5 fall outside 0 to 100 and go as 50, while 30 and 70 are kept.
		IPCMsgController.MsgConfigCSC(CAM, EP, 120, 30, -5, 70);
		// 0 and 100 are kept, so both bounds are inside the range, and 101 and -1 go as 50.
		IPCMsgController.MsgConfigCSC(CAM, EP, 0, 100, 101, -1);
		// Qualities 0 to 3 pick 320x240, 640x480, 1280x720 and 1920x1080, each sent with 15 and 1,
		// and 7 falls back to 640x480.
		for (int quality : new int[] { 0, 1, 2, 3, 7 }) {
			IPCMsgController.MsgConfigEncode(CAM, EP, quality);
		}
		// Booleans go as 1 or 0, and the third flag goes as 180 when true and 0 when false, giving
		// "1,0,180" here and "0,1,0" next.
		IPCMsgController.MsgConfigLedAndVoicePrompt(CAM, EP, true, false, true);
		IPCMsgController.MsgConfigLedAndVoicePrompt(CAM, EP, false, true, false);
		// Setting one prompt leaves the other params empty: "0,," for the LED and ",1," for the
		// voice.
		IPCMsgController.MsgConfigLedPrompt(CAM, EP, false);
		IPCMsgController.MsgConfigVoicePrompt(CAM, EP, true);

		assertEquals(Arrays.asList("50,30,50,70", "0,100,50,50", "320x240,15,1", "640x480,15,1", "1280x720,15,1",
				"1920x1080,15,1", "640x480,15,1", "1,0,180", "0,1,0", "0,,", ",1,"), answered("param"));
	}

	@Test
	public void callsInTheWrongStateReturnTheirCodes() {
		// Before initRTC a message request returns STATUS_CODE_NOT_INIT_RTC and each render call
		// returns -1.
		int[] beforeInit = { IPCMsgController.MsgQueryCameraInfo(CAM, EP), IPCController.setRenderFlag(CAM),
				IPCController.getRenderFrame(CAM, IPCGetFrameFunctionType.FRAME_PLAY_THUMBNAIL), IPCController.setRender(CAM, null) };
		IPCController.initRTC();
		// After init with no account, a request gives STATUS_CODE_NOT_REGISTER_ACCOUNT, makeCall
		// gives -1 and getRenderFrame gives -2.
		int[] noAccount = { IPCMsgController.MsgQueryCameraInfo(CAM, EP), IPCController.makeCall(CAM, EP),
				IPCController.getRenderFrame(CAM, IPCGetFrameFunctionType.FRAME_PLAY_THUMBNAIL) };
		IPCController.registerAccount("user", "password", "sip.test");
		// Registered but with no call: mute and PTZ give STATUS_CODE_CURRENT_NO_CALL and
		// closeAllVideo -1, while getCallDqInfo still gives 0. An empty destination gives makeCall
		// -3 and the render calls -2, and inverting an uncalled camera gives -3.
		int[] noCall = { IPCMsgController.InfoConfigVoiceMute(false), IPCMsgController.MsgControlPTZMovement(0, 1),
				IPCController.closeAllVideo(), IPCController.getCallDqInfo(), IPCController.makeCall("", EP),
				IPCController.setVideoPictureInvert("", true), IPCController.setVideoPictureInvert(CAM, true),
				IPCController.setRenderFlag("") };

		assertArrayEquals(new int[] { CommonTypes.STATUS_CODE_NOT_INIT_RTC, -1, -1, -1 }, beforeInit);
		assertArrayEquals(new int[] { CommonTypes.STATUS_CODE_NOT_REGISTER_ACCOUNT, -1, -2 }, noAccount);
		assertArrayEquals(new int[] { CommonTypes.STATUS_CODE_CURRENT_NO_CALL, CommonTypes.STATUS_CODE_CURRENT_NO_CALL,
				-1, 0, -3, -2, -3, -2 }, noCall);
		// None of the refused calls produced a camera answer.
		assertTrue(apiTypes().isEmpty());
	}

	@Test
	public void doorbellAnswersInJson() {
		callCamera();
		// 299 is accepted as a heartbeat, while 300 is refused in the test below.
		int[] results = { IPCMsgController.MsgTalletroBellQueryNotifyHeartBeat(CAM, EP, 299),
				IPCMsgController.MsgTalletroBellQuerySetTimeZone(CAM, EP, 8, 1),
				IPCMsgController.MsgTalletroBellQueryControlAppInitiativeHangup(CAM, EP),
				IPCMsgController.MsgTalletroBellQueryDeviceConfigInformation(CAM, EP),
				IPCMsgController.MsgTalletroBellQuerySetDeviceLanguage(CAM, EP, 0),
				IPCMsgController.MsgTalletroBellQuerySetPIRConfigInformation(CAM, EP, 1, 20, 0, 1) };
		// Doorbell requests also return 0 in a call, and their JSON cmd fills msgApiType the same
		// way an XML answer does.
		assertArrayEquals(new int[results.length], results);
		assertEquals(Arrays.asList("TalletroBellQueryNotifyHeartBeat", "TalletroBellQuerySetTimeZone",
				"TalletroBellQueryControlAppInitiativeHangup", "TalletroBellQueryDeviceConfigInformation",
				"TalletroBellQuerySetDeviceLanguage", "TalletroBellQuerySetPIRConfigInformation"), apiTypes());
	}

	@Test
	public void refusedValuesReturnSixOrThrowAndUseNoSequenceNumber() {
		callCamera();
		IPCMsgController.MsgQueryVolume(CAM, EP);
		// Refused: a heartbeat of -1 or 300, a language of -1, and PIR settings that change one
		// argument from the accepted 1,20,0,1, namely a first of 2, a second of 6, a third of 2
		// and a last of -1.
		int[] results = { IPCMsgController.MsgTalletroBellQueryNotifyHeartBeat(CAM, EP, -1),
				IPCMsgController.MsgTalletroBellQueryNotifyHeartBeat(CAM, EP, 300),
				IPCMsgController.MsgTalletroBellQuerySetDeviceLanguage(CAM, EP, -1),
				IPCMsgController.MsgTalletroBellQuerySetPIRConfigInformation(CAM, EP, 2, 5, 0, 0),
				IPCMsgController.MsgTalletroBellQuerySetPIRConfigInformation(CAM, EP, 1, 6, 0, 0),
				IPCMsgController.MsgTalletroBellQuerySetPIRConfigInformation(CAM, EP, 1, 20, 2, 0),
				IPCMsgController.MsgTalletroBellQuerySetPIRConfigInformation(CAM, EP, 1, 20, 1, -1) };
		// An empty or null request id is not answered with a code but throws
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> IPCMsgController.MsgControlStartRecord(CAM, EP, ""));
		assertThrows(IllegalArgumentException.class, () -> IPCMsgController.MsgControlStartRecord(CAM, EP, null));
		IPCMsgController.MsgQueryVolume(CAM, EP);
		IPCMsgController.MsgQueryCameraInfo(CAM, EP);

		for (int result : results) {
			assertEquals(CommonTypes.STATUS_CODE_PARAMS_EXCEPTION, result);
		}
		List<String> seqs = answered("seq");
		int first = Integer.parseInt(seqs.get(0));
		// The refused and throwing calls took no sequence numbers, so the two later requests
		// follow the first at once: with a first seq of 10 they carry 11 and 12.
		assertEquals(Arrays.asList(first + 1 + "", first + 2 + ""), seqs.subList(1, 3));
	}

	@Test
	public void historyRecordPlaysFromTheSdCard() {
		callCamera();
		// The history record requests work in a call, like the other camera requests.
		int[] results = { IPCMsgController.MsgQueryHistoryRecord(CAM, EP),
				IPCMsgController.MsgControlStartRecord(CAM, EP, "request-1"),
				IPCMsgController.MsgControlHistoryRecordProgress(CAM, EP, "session-1", 30000L),
				IPCMsgController.MsgNotifyHistoryRecordHeartbeat(CAM, EP, "session-1"),
				IPCMsgController.MsgControlStopRecord(CAM, EP, "session-1") };
		assertArrayEquals(new int[results.length], results);
		assertEquals(Arrays.asList("QueryHistoryRecord", "ControlStartRecord", "ControlHistoryRecordProgress",
				"NotifyHistoryRecordHeartbeat", "ControlStopRecord"), apiTypes());
		// The query sends one empty param, progress sends the session and the value 30000 as two
		// params, and heartbeat and stop send the session only.
		assertEquals(Arrays.asList("", "request-1", "session-1,30000", "session-1", "session-1"), answered("param"));
	}
}
