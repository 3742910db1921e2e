/*
 * Runs a whole app session against the shadowed native library and prints each call's return value
 * and each event as it arrives. The test subscribes itself for every event type the session posts,
 * so the printed lines interleave results with the events they cause. The session goes in the
 * order an app must follow: init, register, call, configure and render, audio, doorbell setting,
 * alarm, replay, then close, unregister and destroy. It asserts nothing, so its value is the
 * printed trace.
 */
package com.talletro.sdk.android.ipc.rtcv2;

import com.talletro.sdk.android.ipc.rtcv2.message.IPCAccountRegisterMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCCallStateMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCOnReceivedMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCVideoFrameMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraAlarmMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraXmlMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.messagestate.MsgCallState;
import com.talletro.sdk.android.ipc.rtcv2.message.messagestate.MsgDPIType;
import com.talletro.sdk.android.ipc.rtcv2.message.messagestate.MsgReceivedType;
import com.talletro.sdk.android.ipc.rtcv2.utils.IPCGetFrameFunctionType;
import com.talletro.webrtc.ViEAndroidGLES20;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app's session with a camera, from start to end, on Robolectric and the engine stand-in:
 * mvn -B -q test -Dtest=IPCExample
 */
@RunWith(RobolectricTestRunner.class)
public class IPCExample {

	private static final String CAMERA = "camera-01";
	private static final String ENDPOINT = "camera-01-endpoint";

	@Test
	public void session() {
		// Registering before any call makes sure events posted during the calls reach the handlers
		// below.
		EventBus.getDefault().register(this);
		// Turning the log on also makes the engine write its native calls to the log file.
		IPCController.setLog(true);
		print("engine version", IPCController.getCoreRTCVersion());
		print("initRTC", IPCController.initRTC());
		print("registerAccount", IPCController.registerAccount("app-user", "secret", "sip.example:5060"));
		print("makeCall", IPCController.makeCall(CAMERA, ENDPOINT));
		// Values outside 0 to 100 go to the camera as 50, so this sends 50,30,50,70.
		print("MsgConfigCSC", IPCMsgController.MsgConfigCSC(CAMERA, ENDPOINT, 120, 30, -5, 70));
		// Quality 2 sets the camera to 1280x720, which the frame printed by onFrame then shows.
		print("MsgConfigEncode", IPCMsgController.MsgConfigEncode(CAMERA, ENDPOINT, 2));
		print("setRender", IPCController.setRender(CAMERA, new ViEAndroidGLES20(RuntimeEnvironment.getApplication())));
		print("setRenderFlag", IPCController.setRenderFlag(CAMERA));
		// The rendered frame arrives through onFrame as a Bitmap at the camera's encode size.
		print("getRenderFrame", IPCController.getRenderFrame(CAMERA, IPCGetFrameFunctionType.FRAME_PLAY_THUMBNAIL));
		print("playAndRecordAudio", IPCController.playAndRecordAudio());
		print("stopPlayAndRecordAudio", IPCController.stopPlayAndRecordAudio());
		// A heartbeat of 300 is refused with STATUS_CODE_PARAMS_EXCEPTION, since 299 is the
		// highest value accepted.
		print("doorbell heartbeat every 300 s (out of range)",
				IPCMsgController.MsgTalletroBellQueryNotifyHeartBeat(CAMERA, ENDPOINT, 300));
		// Message type 3 turns into an IPCcameraAlarmMsgEvent, printed by onAlarm.
		ShadowTalletroIPCRTCNativeV2Lib.pushMessage(CAMERA, 3, "<alarm><type>motion</type></alarm>");
		// Inside the call the replay status is printed through the lambda while changeHistory runs
		// or after it.
		IPCController.changeHistory(status -> print("replay status", status), CAMERA, ENDPOINT, 1700000000L);
		print("closeAllVideo", IPCController.closeAllVideo());
		// The first close ended the call, so this one reports that there is none.
		print("closeAllVideo again (no call)", IPCController.closeAllVideo());
		print("unRegisterAccount", IPCController.unRegisterAccount());
		print("destroyRTC", IPCController.destroyRTC());
		// Unregisters from the default bus so this instance stops receiving events after the
		// session.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onRegister(IPCAccountRegisterMsgEvent event) {
		print("  event: register state of " + event.getDestURI(), event.getCallState() + " (" + event.getCallCode() + ")");
	}

	@Subscribe
	public void onCallState(IPCCallStateMsgEvent event) {
		// The raw callState decodes to its MsgCallState constant before printing.
		print("  event: call with " + event.getDestURI(), MsgCallState.getMsgCallState(event.getCallState()));
	}

	@Subscribe
	public void onRtcReceived(IPCOnReceivedMsgEvent event) {
		print("  event: " + MsgReceivedType.getMsgReceivedTypeByID(event.getRtcType()),
				MsgDPIType.getMsgDPIType(event.getStateCode()));
	}

	@Subscribe
	public void onCameraAnswer(IPCcameraXmlMsgEvent event) {
		print("  event: camera answers " + event.getMsgApiType(), event.getMsg());
	}

	@Subscribe
	public void onAlarm(IPCcameraAlarmMsgEvent event) {
		print("  event: alarm pushed by " + event.getDestURI(), event.getMsg());
	}

	@Subscribe
	public void onFrame(IPCVideoFrameMsgEvent event) {
		// Prints the bitmap's own size, not the width and height fields of the event.
		print("  event: frame for " + event.getmRenderFlag() + " (" + event.getType() + ")",
				event.getmVideoBitmap().getWidth() + "x" + event.getmVideoBitmap().getHeight() + " Bitmap");
	}

	/**
	 * Prints one line in the form "what -> result", for results and events alike.
	 */
	private static void print(String what, Object result) {
		System.out.println(what + " -> " + result);
	}
}
