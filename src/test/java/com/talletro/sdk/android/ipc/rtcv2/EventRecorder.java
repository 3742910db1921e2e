package com.talletro.sdk.android.ipc.rtcv2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs a test under Robolectric as an app that subscribes to every event the SDK posts. */
@RunWith(RobolectricTestRunner.class)
public abstract class EventRecorder {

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
}
