package com.talletro.sdk.android.ipc.rtcv2;

import android.os.Environment;

import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraXmlMsgEvent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test under Robolectric, on a fresh engine stand-in, as an app that subscribes to every
 * event the SDK posts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EventRecorder {

	protected static final String CAM = "cam";
	protected static final String EP = "ep";

	protected final List<Object> events = new CopyOnWriteArrayList<>();

	@Before
	public void subscribe() {
		ShadowTalletroIPCRTCNativeV2Lib.reset();
		EventBus.getDefault().register(this);
	}

	@After
	public void unsubscribe() {
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(Object event) {
		events.add(event);
	}

	protected <T> List<T> events(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Object event : events) {
			if (event.getClass() == type) {
				found.add(type.cast(event));
			}
		}
		return found;
	}

	/** Inits, registers and calls CAM, as an app does before it talks to a camera. */
	protected void callCamera() {
		IPCController.initRTC();
		IPCController.registerAccount("user", "password", "sip.test");
		IPCController.makeCall(CAM, EP);
	}

	/** The msgApiType of each answer of the camera. */
	protected List<String> apiTypes() {
		List<String> found = new ArrayList<>();
		for (IPCcameraXmlMsgEvent answer : events(IPCcameraXmlMsgEvent.class)) {
			found.add(answer.getMsgApiType());
		}
		return found;
	}

	/** For each XML answer of the camera, the values of its elements of that name, joined by commas. */
	protected List<String> answered(String element) {
		Pattern value = Pattern.compile("<" + element + ">([^<]*)</" + element + ">");
		List<String> found = new ArrayList<>();
		for (IPCcameraXmlMsgEvent answer : events(IPCcameraXmlMsgEvent.class)) {
			List<String> values = new ArrayList<>();
			for (Matcher m = value.matcher(answer.getMsg()); m.find();) {
				values.add(m.group(1));
			}
			found.add(String.join(",", values));
		}
		return found;
	}

	/** The native calls that action makes, as the engine writes them to the log file. */
	protected List<String> nativeCalls(Runnable action) throws IOException {
		File log = new File(Environment.getExternalStorageDirectory(), "talletro/log.txt");
		IPCController.setLog(true);
		log.delete();
		action.run();
		IPCController.setLog(false);
		return Arrays.asList(new String(Files.readAllBytes(log.toPath())).split("\r\n"));
	}
}
