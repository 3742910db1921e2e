package com.talletro.sdk.android.ipc.rtcv2;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads which SDK call a camera message answers: the text of its cmd element (XML) or its cmd
 * field (JSON). Null when the message has none or does not parse.
 */
public class IPCMsgHandler {

	public static String parseXMLData(String msg) {
		if (msg == null) {
			return null;
		}
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(msg));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "cmd".equals(parser.getName())) {
					return parser.nextText();
				}
			}
		} catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String parseJsonData(String msg) {
		if (msg == null) {
			return null;
		}
		try {
			return new JSONObject(msg).optString("cmd", null);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
