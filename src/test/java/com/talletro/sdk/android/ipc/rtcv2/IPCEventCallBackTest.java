/*
 * Feeds raw engine callbacks to IPCEventCallBack and checks which events get posted and what they
 * carry. Message type decides the event class, a cmd element or field fills msgApiType, and
 * frames, log lines and debug output each go their own way. EventRecorder subscribes the test to
 * every event and resets the shadowed library before each test.
 */
package com.talletro.sdk.android.ipc.rtcv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.talletro.sdk.android.ipc.rtcv2.message.IPCVideoFrameMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraAlarmMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraSmartHomeMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraXmlMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.XmlMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.utils.IPCGetFrameFunctionType;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class IPCEventCallBackTest extends EventRecorder {

	@Test
	public void onMessagePostsEachTypeAsItsOwnEventAndDropsOthers() {
		IPCEventCallBack.onMessage("cam", 0, "<a/>", 0);
		IPCEventCallBack.onMessage("cam", 1, "<r><seq>4</seq><cmd>QueryCameraInfo</cmd></r>", 0);
		// A type 1 message with no cmd, and one that is not XML, are still posted, with a null api
		// type.
		IPCEventCallBack.onMessage("cam", 1, "<r><seq>5</seq></r>", 0);
		IPCEventCallBack.onMessage("cam", 1, "not xml <", 0);
		IPCEventCallBack.onMessage("cam", 2, "<home/>", 0);
		IPCEventCallBack.onMessage("cam", 3, "<alarm/>", 9);
		IPCEventCallBack.onMessage("cam", 4, "<other/>", 0);

		// Seven messages give six events, in arrival order, because the type 4 one is dropped.
		assertEquals(Arrays.asList(XmlMsgEvent.class, IPCcameraXmlMsgEvent.class, IPCcameraXmlMsgEvent.class,
				IPCcameraXmlMsgEvent.class, IPCcameraSmartHomeMsgEvent.class, IPCcameraAlarmMsgEvent.class),
				Arrays.asList(events.stream().map(Object::getClass).toArray()));
		assertEquals("QueryCameraInfo", events(IPCcameraXmlMsgEvent.class).get(0).getMsgApiType());
		assertNull(events(IPCcameraXmlMsgEvent.class).get(1).getMsgApiType());
		assertNull(events(IPCcameraXmlMsgEvent.class).get(2).getMsgApiType());
		IPCcameraAlarmMsgEvent alarm = events(IPCcameraAlarmMsgEvent.class).get(0);
		// The alarm keeps the destination, the raw message and the code passed in, here 9.
		assertEquals("cam <alarm/> 9", alarm.getDestURI() + " " + alarm.getMsg() + " " + alarm.getCode());
	}

	@Test
	public void onJsonMessageHandlesTypeOneOnly() {
		IPCEventCallBack.onJsonMessage("bell", 1, "{\"cmd\":\"TalletroBellQueryNotifyHeartBeat\"}", 0);
		IPCEventCallBack.onJsonMessage("bell", 1, "{\"seq\":3}", 0);
		IPCEventCallBack.onJsonMessage("bell", 1, "[not json", 0);
		// Type 0 JSON posts nothing, which leaves three events from the four calls.
		IPCEventCallBack.onJsonMessage("bell", 0, "{\"cmd\":\"x\"}", 0);

		assertEquals(3, events.size());
		assertEquals("TalletroBellQueryNotifyHeartBeat", events(IPCcameraXmlMsgEvent.class).get(0).getMsgApiType());
		// A missing cmd field and JSON that does not parse still post an event, with a null api
		// type.
		assertNull(events(IPCcameraXmlMsgEvent.class).get(1).getMsgApiType());
		assertNull(events(IPCcameraXmlMsgEvent.class).get(2).getMsgApiType());
	}

	@Test
	public void onYUVFrameReceiveFillsABitmapOfTheFrameSizeForKeyZeroOnly() {
		// Sixteen bytes of 0xFF for a 4x2 frame, read back as white pixels below.
		byte[] white = new byte[4 * 2 * 2];
		Arrays.fill(white, (byte) 0xFF);
		// Called with 1 as the key, nothing is posted; only the call with key 0 below makes an
		// event.
		IPCEventCallBack.onYUVFrameReceive("cam", 3, 1, white, white.length, 4, 2);
		IPCEventCallBack.onYUVFrameReceive("cam", 3, 0, white, white.length, 4, 2);

		assertEquals(1, events.size());
		IPCVideoFrameMsgEvent frame = events(IPCVideoFrameMsgEvent.class).get(0);
		Bitmap bitmap = frame.getmVideoBitmap();
		assertEquals("cam 4x2 4x2", frame.getmRenderFlag() + " " + frame.getWidth() + "x" + frame.getHeight() + " "
				+ bitmap.getWidth() + "x" + bitmap.getHeight());
		// A second argument of 3 gives the frame the type FRAME_THUMBNAIL_1.
		assertEquals(IPCGetFrameFunctionType.FRAME_THUMBNAIL_1, frame.getType());
		// A later all-zero frame for another destination must leave the first bitmap unchanged, so
		// its pixel stays white.
		IPCEventCallBack.onYUVFrameReceive("door", 3, 0, new byte[16], 16, 4, 2);
		assertEquals(Color.WHITE, bitmap.getPixel(3, 1));
	}

	@Test
	public void logToJavaAppendsLinesToTheLogFile() throws Exception {
		// Each call appends one line and ends it with CRLF, so both lines stay in the file in
		// order.
		IPCEventCallBack.LogToJava("first".getBytes());
		IPCEventCallBack.LogToJava("second".getBytes());

		File log = new File(Environment.getExternalStorageDirectory(), "talletro/log.txt");
		assertArrayEquals("first\r\nsecond\r\n".getBytes(), Files.readAllBytes(log.toPath()));
	}

	@Test
	public void debugLogIsWrittenOnlyWhileTurnedOn() {
		// setLog also turns the debug log on and off, so onInfo writes only between these two
		// calls.
		IPCController.setLog(false);
		IPCEventCallBack.onInfo("call-1", 0, "quiet");
		IPCController.setLog(true);
		IPCEventCallBack.onInfo("call-1", 0, "heard");
		IPCController.setLog(false);

		assertEquals(1, ShadowLog.getLogsForTag("IPCEventCallBack").size());
		// Only the second onInfo is logged, under the IPCEventCallBack tag, with the destination,
		// type and message in a fixed format.
		assertEquals("onInfo destURI is:call-1;msgType is:0;msg is:heard", ShadowLog.getLogsForTag("IPCEventCallBack").get(0).msg);
	}
}
