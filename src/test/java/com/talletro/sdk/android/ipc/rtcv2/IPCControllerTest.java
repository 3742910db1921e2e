/*
 * Drives IPCController through the shadowed native library and checks the engine lifecycle,
 * account registration, calls, rendering, audio switching, the Async variants, replay and the
 * phone-model list. Each test starts from a reset library and records every posted event through
 * EventRecorder. nativeCalls shows which native functions a call reaches and in what order. The
 * expected codes are read off the shadowed library's behaviour, so a change there shows up as a
 * changed number here.
 */
package com.talletro.sdk.android.ipc.rtcv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.talletro.sdk.android.ipc.rtcv2.message.IPCAccountRegisterMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCCallStateMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCOnReceivedMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCVideoFrameMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.messagestate.MsgCallState;
import com.talletro.sdk.android.ipc.rtcv2.message.messagestate.MsgDPIType;
import com.talletro.sdk.android.ipc.rtcv2.message.messagestate.MsgReceivedType;
import com.talletro.sdk.android.ipc.rtcv2.utils.IPCGetFrameFunctionType;
import com.talletro.webrtc.ViEAndroidGLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class IPCControllerTest extends EventRecorder {

	@Test
	public void engineStartsAndStopsWritingItsLog() throws Exception {
		// One slot per call keeps each return value in the same order as the native names that are
		// logged.
		int[] results = new int[6];
		List<String> calls = nativeCalls(() -> {
			results[0] = IPCController.RtcNetChanged();
			results[1] = IPCController.initRTC();
			results[2] = IPCController.initRTC();
			results[3] = IPCController.RtcNetChanged();
			results[4] = IPCController.destroyRTC();
			results[5] = IPCController.destroyRTC();
		});
		// Trace: a net change before init gives 0, the first initRTC gives 0 and the repeat 1, a
		// net change after init gives 1, the first destroyRTC 1 and the repeat 0.
		assertArrayEquals(new int[] { 0, 0, 1, 1, 1, 0 }, results);
		// Every call reaches the native log, the refused repeats included, and under its native
		// name, so RtcNetChanged shows up as RtcNetChange.
		assertEquals(Arrays.asList("RtcNetChange", "initRTC", "initRTC", "RtcNetChange", "destroyRTC", "destroyRTC"), calls);
		// The version needs no initialised engine.
		assertEquals(ShadowTalletroIPCRTCNativeV2Lib.VERSION, IPCController.getCoreRTCVersion());
	}

	@Test
	public void accountRegistersOnceWithItsStateEvents() {
		// Registering before initRTC is refused with -4.
		assertEquals(-4, IPCController.registerAccount("user", "password", "sip.test"));
		IPCController.initRTC();
		// An empty password gives -2 and no register event.
		assertEquals(-2, IPCController.registerAccount("user", "", "sip.test"));
		assertEquals(1, IPCController.registerAccount("user", "password", "sip.test"));
		// A second registration while one is active gives -3 instead of registering again.
		assertEquals(-3, IPCController.registerAccount("user", "password", "sip.test"));
		assertEquals(1, IPCController.unRegisterAccount());
		// Unregistering with no account registered gives -2.
		assertEquals(-2, IPCController.unRegisterAccount());

		List<String> states = new ArrayList<>();
		for (IPCAccountRegisterMsgEvent state : events(IPCAccountRegisterMsgEvent.class)) {
			states.add(state.getDestURI() + " " + state.getCallState() + " " + state.getCallCode());
		}
		// Only the successful register and unregister post events: both name user@domain as the
		// destination, with state 1 and then 0 and code 200 each.
		assertEquals(Arrays.asList("user@sip.test 1 200", "user@sip.test 0 200"), states);
	}

	@Test
	public void callReportsItsStateResolutionAndQuality() {
		callCamera();
		// The length passed must fit the buffer: 6 of 8 bytes returns 6, while 9 of 8 returns -1.
		assertEquals(6, IPCController.DecoderNal(new byte[8], 6));
		assertEquals(-1, IPCController.DecoderNal(new byte[8], 9));
		// The speed reads 6 while the call is up and 0 once closeAllVideo has ended it.
		assertEquals(6, IPCController.getCallSpeedInfo());
		assertEquals(1, IPCController.getCallDqInfo());
		assertEquals(0, IPCController.closeAllVideo());
		assertEquals(0, IPCController.getCallSpeedInfo());

		List<MsgCallState> states = new ArrayList<>();
		for (IPCCallStateMsgEvent state : events(IPCCallStateMsgEvent.class)) {
			states.add(MsgCallState.getMsgCallState(state.getCallState()));
		}
		// One event each for the call coming up and for closeAllVideo ending it.
		assertEquals(Arrays.asList(MsgCallState.STATE_ESTABLISHED, MsgCallState.STATE_TERMINATED), states);
		// The first RTC report of the call is the resolution report, and its stateCode decodes to
		// the middle resolution.
		IPCOnReceivedMsgEvent received = events(IPCOnReceivedMsgEvent.class).get(0);
		assertEquals(MsgReceivedType.HANDLE_RTC_VIDEO_DPI_TYPE, MsgReceivedType.getMsgReceivedTypeByID(received.getRtcType()));
		assertEquals(MsgDPIType.IPC_RTC_MIDDLE_DPI, MsgDPIType.getMsgDPIType(received.getStateCode()));
	}

	@Test
	public void renderedFrameComesAtTheCameraResolution() {
		callCamera();
		// Encode quality 3 puts the camera at 1920x1080, which sets the size of the rendered frame
		// below.
		IPCMsgController.MsgConfigEncode(CAM, EP, 3);
		assertEquals(0, IPCController.setRender(CAM, new ViEAndroidGLES20(RuntimeEnvironment.getApplication())));
		assertEquals(0, IPCController.setRenderFlag(CAM));
		assertEquals(0, IPCController.setVideoPictureInvert(CAM, false));
		// getRenderFrame returns 1 and posts the frame as an IPCVideoFrameMsgEvent.
		assertEquals(1, IPCController.getRenderFrame(CAM, IPCGetFrameFunctionType.FRAME_MAIN_THUNBNAIL));

		IPCVideoFrameMsgEvent frame = events(IPCVideoFrameMsgEvent.class).get(0);
		Bitmap bitmap = frame.getmVideoBitmap();
		// The frame carries the destination as its render flag, the requested type, and a bitmap
		// at the encode size.
		assertEquals("cam FRAME_MAIN_THUNBNAIL 1920x1080", frame.getmRenderFlag() + " " + frame.getType() + " "
				+ bitmap.getWidth() + "x" + bitmap.getHeight());
	}

	@Test
	public void audioSwitchesDuringACall() throws Exception {
		callCamera();
		// Volumes of 255 and -255 are accepted and 256 and -256 give -1, so the accepted range
		// here is -255 to 255.
		int[] results = { IPCController.playAudio(), IPCController.stopPlayAudio(), IPCController.recordAudio(),
				IPCController.stopRecordAudio(), IPCController.adjustToPlayVolume(255),
				IPCController.adjustToRecordVolume(-255), IPCMsgController.InfoConfigVoiceMute(true),
				IPCController.adjustToPlayVolume(256), IPCController.adjustToRecordVolume(-256) };
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, -1, -1 }, results);
		// The mute flag reaches the camera as the text true, in the third answer.
		assertEquals("true", answered("param").get(2));
		// Starting both directions makes six native calls: each direction runs ConfigVoiceIntercom
		// and then its WebRtc flag and set calls, recording first and then playback.
		assertEquals(Arrays.asList("ConfigVoiceIntercom", "setRecordAudioWebRtcFlag", "setRecordAudio",
				"ConfigVoiceIntercom", "setPlayAudioWebRtcFlag", "setPlayAudio"),
				nativeCalls(() -> assertEquals(0, IPCController.playAndRecordAudio())));
		// Stopping skips ConfigVoiceIntercom and makes only the flag-and-set pair of each
		// direction, in the same order.
		assertEquals(Arrays.asList("setRecordAudioWebRtcFlag", "setRecordAudio", "setPlayAudioWebRtcFlag", "setPlayAudio"),
				nativeCalls(() -> assertEquals(0, IPCController.stopPlayAndRecordAudio())));
	}

	@Test
	public void audioStartStopsAtTheFirstFailingStep() throws Exception {
		// Registered but with no call, so ConfigVoiceIntercom fails with 7 and the steps after it
		// never run.
		IPCController.initRTC();
		IPCController.registerAccount("user", "password", "sip.test");
		assertEquals(Arrays.asList("ConfigVoiceIntercom"),
				nativeCalls(() -> assertEquals(7, IPCController.playAndRecordAudio())));
		// half duplex: the other direction stops first
		assertEquals(Arrays.asList("setRecordAudioWebRtcFlag", "setRecordAudio", "ConfigVoiceIntercom"),
				nativeCalls(() -> assertEquals(7, IPCController.playAudio())));
		// Starting recording stops playback first, the mirror of playAudio above.
		assertEquals(Arrays.asList("setPlayAudioWebRtcFlag", "setPlayAudio", "ConfigVoiceIntercom"),
				nativeCalls(() -> assertEquals(7, IPCController.recordAudio())));
		IPCController.destroyRTC();
		// playback does not start when recording fails to stop; recording starts whatever playback's stop gave
		assertEquals(-1, IPCController.playAudio());
		assertEquals(2, IPCController.recordAudio());
	}

	/**
	 * Each Async call returns 0 at once and hands its real result to the callback later, in the
	 * order the calls were made.
	 */
	@Test
	public void asyncCallsReturnAtOnceAndCallBackInOrder() throws Exception {
		List<Integer> results = new CopyOnWriteArrayList<>();
		IPCResultCallBack callback = results::add;
		CountDownLatch done = new CountDownLatch(1);
		// The last destroyRTCAsync only counts the latch down, so awaiting the latch waits until
		// the callbacks queued before it have run.
		int[] returned = { IPCController.registerAccountAsync(callback, "user", "password", "sip.test"),
				IPCController.initRTCAsync(callback),
				IPCController.registerAccountAsync(callback, "user", "password", "sip.test"),
				IPCController.makeCallAsync(callback, CAM, EP), IPCController.playAudioAsync(callback),
				IPCController.stopPlayAudioAsync(callback), IPCController.recordAudioAsync(callback),
				IPCController.stopRecordAudioAsync(callback), IPCController.playAndRecordAudioAsync(callback),
				IPCController.stopPlayAndRecordAudioAsync(callback), IPCController.adjustToPlayVolumeAsync(callback, 300),
				IPCController.adjustToRecordVolumeAsync(callback, 0), IPCController.unRegisterAccountAsync(callback),
				IPCController.destroyRTCAsync(callback), IPCController.destroyRTCAsync(result -> done.countDown()) };
		// A zero array of the same length: every Async call returned 0, failing ones included.
		assertArrayEquals(new int[returned.length], returned);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Fourteen results, one per callback: register before init -4, init 0, register 1,
		// makeCall 0, six audio switches 0, volume 300 -1, volume 0 0, unregister 1 and destroy 1.
		assertEquals(Arrays.asList(-4, 0, 1, 0, 0, 0, 0, 0, 0, 0, -1, 0, 1, 1), results);

		callCamera();
		List<Integer> now = new ArrayList<>();
		// now is read with no wait, so both close callbacks are expected to have run by the time
		// their calls return.
		assertEquals(0, IPCController.closeAllVideoAsyncRefresh(now::add));
		assertEquals(0, IPCController.closeAllVideoAsync(now::add));
		// The first close ends the call and reports 0, and the second finds no call and reports
		// -1.
		assertEquals(Arrays.asList(0, -1), now);
	}

	@Test
	public void replayNeedsACallAndReportsItsStatus() {
		List<Integer> status = new ArrayList<>();
		// With no call, changeHistory reports status -1 to its callback.
		IPCController.changeHistory(status::add, CAM, EP, 0);
		int[] withoutCall = { IPCController.changeReplay(CAM, EP), IPCController.changePlay(CAM, EP),
				IPCController.queryHistory(CAM, EP) };
		callCamera();
		int[] inCall = { IPCController.changeReplay(CAM, EP), IPCController.changePlay(CAM, EP),
				IPCController.queryHistory(CAM, EP) };
		// Inside a call, with a nonzero time, the status reported is 1.
		IPCController.changeHistory(status::add, CAM, EP, 1700000000L);
		Source first = new Source();
		first.setReplaySource("frame", 5, 10, 1);
		// A second Source gets other values, so the check below shows that each instance keeps its
		// own buffer, length, time and start flag.
		new Source().setReplaySource("later", 5, 20, 0);

		assertArrayEquals(new int[] { 7, 7, 7 }, withoutCall);
		assertArrayEquals(new int[] { 0, 0, 0 }, inCall);
		// Each changeHistory reports one status to its own callback, in call order.
		assertEquals(Arrays.asList(-1, 1), status);
		assertEquals("frame 5 10 1", first.get_buf() + " " + first.get_buf_length() + " " + first.get_ts() + " " + first.get_start_flag());
	}

	@Test
	public void phoneModelListMatchesTheExactModelOnly() {
		// Only the exact model string matches: a lowercase copy and null both give false.
		assertTrue(IPCController.getPhoneModelList("SM-G9350"));
		assertFalse(IPCController.getPhoneModelList("sm-g9350"));
		assertFalse(IPCController.getPhoneModelList(null));
	}
}
