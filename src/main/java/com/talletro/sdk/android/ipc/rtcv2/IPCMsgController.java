/*
 * Exposes static entry points that each forward one camera or doorbell command or query to
 * TalletroIPCRTCNativeV2Lib and return that native call's int result unchanged. Nearly every call
 * is stamped with a number taken from the shared counter Seq, which advances once per forwarded
 * message. Some methods first normalize or check their arguments: CSC values are clamped, encode
 * quality maps to a resolution, and several bell commands return
 * CommonTypes.STATUS_CODE_PARAMS_EXCEPTION without calling native code. Private helpers build a
 * device-derived id string and serialize a key/value map into XML for the generic sendMessage
 * path.
 */
package com.talletro.sdk.android.ipc.rtcv2;

import android.os.Build;
import android.text.TextUtils;

import com.talletro.sdk.android.ipc.rtcv2.utils.CommonTypes;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Holds no instance state; every member is static, so all callers in the process share one
 * sequence counter.
 */
public class IPCMsgController {

	/**
	 * Each forwarding call reads the current value and then increments it, so successive messages
	 * carry 1, 2, 3 and so on. A method that returns early before its native call does not advance
	 * it.
	 */
	private static int Seq = 1;

	
	
	/** Session Control **/
	
	protected static int InfoConfigVoiceIntercomInput() {
		// Intercom and mute configuration carry no destination id or endpoint. Only the sequence
		// number and a fixed direction string ("input" here, "output" below) reach native code.
		return TalletroIPCRTCNativeV2Lib.ConfigVoiceIntercom(Seq++,"input");
	}
	
	protected static int InfoConfigVoiceIntercomOutput() {
		return TalletroIPCRTCNativeV2Lib.ConfigVoiceIntercom(Seq++,"output");
	}
	
	public static int InfoConfigVoiceMute( boolean isMute ) {
		
		// The boolean is sent as the text "true" or "false", not as a number.
		return TalletroIPCRTCNativeV2Lib.ConfigVoiceMute(Seq++,isMute ? "true":"false");
	}
	
	
	public static int MsgQueryDeviceDescriptionInfo(String DestID,
			String DestEndPoint) {

		return TalletroIPCRTCNativeV2Lib.QueryDeviceDescriptionInfo(DestID, DestEndPoint,
				Seq++);
	}

	public static int MsgQueryCameraInfo(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryCameraInfo(DestID, DestEndPoint, Seq++);
	}

	// CSC 0-100
	public static int MsgConfigCSC(String DestID, String DestEndPoint, int Brightness,
			int contrast, int saturation, int sharpness) {

		// check subject parameters
		if (Brightness < 0 || Brightness > 100) {
			// Each value is checked on its own, and any value outside 0..100 is replaced by the
			// midpoint 50 rather than rejected.
			Brightness = 50;
		}
		if (contrast < 0 || contrast > 100) {
			contrast = 50;
		}
		if (saturation < 0 || saturation > 100) {
			saturation = 50;
		}
		if (sharpness < 0 || sharpness > 100) {
			sharpness = 50;
		}

		// The four values are joined in the order brightness, contrast, saturation, sharpness. For
		// example, (120, 40, -5, 100) becomes "50,40,50,100".
		String CSC = Brightness + "," + contrast + "," + saturation + ","
				+ sharpness;

		return TalletroIPCRTCNativeV2Lib.ConfigCSC(DestID, DestEndPoint, Seq++, CSC);

	}

	public static int MsgConfigEncode(String DestID, String DestEndPoint, int quality) {

		// These defaults stay in effect for any quality outside 0..3. For example, quality 7 sends
		// "640x480" at 15 fps.
		String DPI = "640x480"; // default DPI is 640x480
		int Fps = 15; // default Fps is 15
		int Bps = 1;
		// Only the resolution really depends on quality, because every case sets Bps to 1 and Fps
		// is never changed. For example, quality 2 sends ("1280x720", 15, 1).
		switch (quality) {
		case 0:
			DPI = "320x240";
			Bps = 1;
			break;
		case 1:
			DPI = "640x480";
			Bps = 1;
			break;
		case 2:
			DPI = "1280x720";
			Bps = 1;
			break;
		case 3:
			DPI = "1920x1080";
			Bps = 1;
			break;
		default:
			break;
		}

		return TalletroIPCRTCNativeV2Lib.ConfigEncode(DestID, DestEndPoint, Seq++, DPI, Fps, Bps);
	}

	public static int MsgQueryLedAndVoicePromptInfo(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryLedAndVoicePrompt(DestID, DestEndPoint, Seq++);
	}

	public static int MsgConfigLedAndVoicePrompt(String DestID, String DestEndPoint,
			boolean led_on, boolean audio_online,boolean isReverse) {
		
		// Flags are encoded as the strings "1" and "0", and isReverse is sent as the rotation text
		// "180" or "0".
		return TalletroIPCRTCNativeV2Lib.ConfigLedAndVoicePrompt(DestID, DestEndPoint, Seq++,
				led_on ? "1" : "0", audio_online ? "1" : "0",isReverse?"180":"0");
	}
	
	public static int MsgConfigLedPrompt(String DestID, String DestEndPoint,boolean led_on) {
		// The LED-only and voice-only variants reuse the combined native call, passing "" for each
		// field they do not set.
		return TalletroIPCRTCNativeV2Lib.ConfigLedAndVoicePrompt(DestID, DestEndPoint, Seq++,
				led_on ? "1" : "0", "","");
	}
	
	public static int MsgConfigVoicePrompt(String DestID, String DestEndPoint, boolean audio_online) {
		return TalletroIPCRTCNativeV2Lib.ConfigLedAndVoicePrompt(DestID, DestEndPoint, Seq++,
				"", audio_online ? "1" : "0","");
	}
	

	public static int MsgQueryFirewareUpdateMode(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryFirewareUpdateMode(DestID, DestEndPoint, Seq++);
	}

	public static int MsgConfigFirewareUpdateMode(String DestID, String DestEndPoint,
			int use_version) {
		return TalletroIPCRTCNativeV2Lib.ConfigFirewareUpdateMode(DestID, DestEndPoint, Seq++,
				use_version);
	}

	public static int MsgConfigUploadIPCLogs(String DestID,
			String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.ConfigUploadIPCLogs(DestID, DestEndPoint, Seq++);
	}

	public static int MsgConfigMovementDetection(String DestID, String DestEndPoint,
			boolean enable, int sensitivity, String[] areas) {

		// The enable flag becomes 1 or 0, while sensitivity and the areas array are passed through
		// without any check.
		return TalletroIPCRTCNativeV2Lib.ConfigMovementDetection(DestID, DestEndPoint, Seq++,
				enable ? 1 : 0, sensitivity, areas);
	}

	public static int MsgQueryMovementDetectionInfo(String DestID,
			String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryMovementDetectionInfo(DestID, DestEndPoint,
				Seq++);
	}

	public static int MsgConfigLinkageArming(String DestID, String DestEndPoint,
			boolean isUse, String[] schedule) {
		// The native call receives a fixed 1 ahead of the caller's flag and schedule. The query
		// below passes the same fixed 1.
		return TalletroIPCRTCNativeV2Lib.ConfigLinkageArming(DestID, DestEndPoint, Seq++, 1,
				isUse, schedule);
	}

	public static int MsgQueryLinkageArmingInfo(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryLinkageArmingInfo(DestID, DestEndPoint, Seq++, 1);
	}

	public static int MsgQueryPTZInfo(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryPTZInfo(DestID, DestEndPoint, Seq++ );
	}

	public static int MsgControlPTZMovement(int pan, int tilt) {
		// PTZ movement takes no destination arguments, only the sequence number and the raw pan
		// and tilt values.
		return TalletroIPCRTCNativeV2Lib.ControlPTZMovement(Seq++, pan, tilt);
	}

	public static int MsgQueryStorageStatus(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryStorageStatus(DestID, DestEndPoint, Seq++);
	}

	public static int MsgConfigLocalStorageDeviceFormat(String DestID, String DestEndPoint) {
		// A fixed 1 is passed after the sequence number; no caller value selects it.
		return TalletroIPCRTCNativeV2Lib.ConfigLocalStorageDeviceFormat(DestID, DestEndPoint,
				Seq++, 1);
	}

	public static int MsgNotifySynchroPermission(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.NotifySynchroPermission(DestID, DestEndPoint,Seq++);
	}

	public static int MsgQueryFirewareVersion(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryFirewareVersion(DestID, DestEndPoint, Seq++);
	}

	public static int MsgNotifyFirewareUpdate(String DestID, String DestEndPoint,
			String version, int version_id) {
		return TalletroIPCRTCNativeV2Lib.NotifyFirewareUpdate(DestID, DestEndPoint, Seq++,
				version, version_id);
	}
	
	public static int MsgQueryTimeZone(String DestID,String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryTimeZone(DestID, DestEndPoint, Seq++);
	}

	public static int MsgNotifyTimeZone(String DestID,String DestEndPoint, String timezone) {
		return TalletroIPCRTCNativeV2Lib.NotifyTimeZone(DestID, DestEndPoint, Seq++, timezone);
	}

	public static int MsgQueryRecordingMode(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryRecordingMode(DestID, DestEndPoint, Seq++);
	}

	public static int MsgNotifyRecordingMode(String DestID,String DestEndPoint, int recordmdl) {
		return TalletroIPCRTCNativeV2Lib.NotifyRecordingMode(DestID, DestEndPoint, Seq++,
				recordmdl);
	}

	public static int MsgQueryLanguage(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryLanguage(DestID, DestEndPoint, Seq++);
	}

	public static int MsgNotifyLanguage(String DestID,String DestEndPoint, String language) {
		return TalletroIPCRTCNativeV2Lib.NotifyLanguage(DestID, DestEndPoint, Seq++, language);
	}

	public static int MsgQueryVolume(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryVolume(DestID, DestEndPoint, Seq++);
	}

	public static int MsgNotifyVolume(String DestID, String DestEndPoint, int volume) {
		return TalletroIPCRTCNativeV2Lib.NotifyVolume(DestID, DestEndPoint, Seq++, volume);
	}

	public static int MsgNotifyRtmp(String DestID, String DestEndPoint, int rtmp) {
		return TalletroIPCRTCNativeV2Lib.NotifyRtmp(DestID, DestEndPoint, Seq++, rtmp);
	}

	// Query device on or off line.

	@SuppressWarnings("unused")
	private static int MsgQueryDeviceOnline(String DestID, String DestEndPoint,
			int format_id) {
		return TalletroIPCRTCNativeV2Lib.QueryDeviceOnline(DestID, DestEndPoint, Seq++);
	}

	// Query device history record.
	public static int MsgQueryHistoryRecord(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryHistoryRecord(DestID, DestEndPoint, Seq++);
	}

	// Control Start history record.
	public static int MsgControlStartRecord(String DestID,String DestEndPoint, String requestID) {

		// TextUtils.isEmpty treats both null and "" as empty, so either one throws before a
		// sequence number is consumed.
		if (TextUtils.isEmpty(requestID))
			throw new IllegalArgumentException("Please input valid PHONE IME");

		return TalletroIPCRTCNativeV2Lib.ControlStartRecord(DestID, DestEndPoint, Seq++,
				requestID);
	}

	// Notify device stop sendmessage.
	public static int MsgControlStopRecord(String DestID,String DestEndPoint, String sessionID) {
		return TalletroIPCRTCNativeV2Lib.ControlStopRecord(DestID, DestEndPoint, Seq++,
				sessionID);
	}

	// Control history record progress.
	public static int MsgControlHistoryRecordProgress(String DestID,String DestEndPoint,
			String sessionID, long progress) {
		return TalletroIPCRTCNativeV2Lib.ControlHistoryRecordProgress(DestID, DestEndPoint,
				Seq++, sessionID, progress);
	}

	// Notify history record heartbeat.
	public static int MsgNotifyHistoryRecordHeartbeat(String DestID, String DestEndPoint, String sessionID) {
		return TalletroIPCRTCNativeV2Lib.NotifyHistoryRecordHeartbeat(DestID,
				DestEndPoint, Seq++, sessionID);
	}

	// Query presets list
	public static int MsgQueryPresetsList(String DestID,String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryPresetsList(DestID, DestEndPoint, Seq++);
	}

	// Control presets list
	public static int MsgControlPreset( String DestID,String DestEndPoint, int preset,
			String desc) {
		return TalletroIPCRTCNativeV2Lib.ControlPreset(DestID, DestEndPoint, Seq++, preset,
				desc);
	}
	
	// Locate preset
	public static int MsgControlLocatePreset( String destID,String destEndPoint, int preset) {
		return TalletroIPCRTCNativeV2Lib.ControlLocatePreset(destID, destEndPoint, Seq++, preset);
	}

	// Control delete presets
	public static int MsgControlDeletePresets(String DestID,String DestEndPoint, String preset) {
		return TalletroIPCRTCNativeV2Lib.ControlDeletePresets(DestID, DestEndPoint, Seq++, preset);
	}

	// Query Domain name
	public static int MsgQueryWebDomain(String DestID, String DestEndPoint) {
		return TalletroIPCRTCNativeV2Lib.QueryWebDomainName(DestID, DestEndPoint, Seq++);
	}

	// Config Domain name
	public static int MsgConfigWebDomain(String DestID,String DestEndPoint, String domain) {
		return TalletroIPCRTCNativeV2Lib.ConfigWebDomainName(DestID, DestEndPoint, Seq++, domain);
	}

	// Query alarmID linked Video info.
	@SuppressWarnings("unused")
	private static int MsgQueryAlarmIDLinkedVideoInfo(String DestID,String DestEndPoint,
			String alarmID) {
		return TalletroIPCRTCNativeV2Lib.QueryAlarmIDLinkedVideoInfo(DestID, DestEndPoint,
				Seq++, getIMEI(), alarmID);
	}

	// Query many alarmID linked Video info.
	@SuppressWarnings("unused")
	private static int MsgQueryManyAlarmIDLinkedVideoInfo(String DestID, String DestEndPoint,
			String alarmIDArray) {
		return TalletroIPCRTCNativeV2Lib.QueryManyAlarmIDLinkedVideoInfo(DestID, DestEndPoint,Seq++, getIMEI(),
				alarmIDArray);
	}

	// Control alarm history record progress.
	@SuppressWarnings("unused")
	private static int MsgControlAlarmHistoryRecordProgress(String DestID,String DestEndPoint,
			String sessionID, long progress, int period, String alarmID,
			String local) {
		return TalletroIPCRTCNativeV2Lib.ControlAlarmHistoryRecordProgress(DestID, DestEndPoint,
				Seq++, sessionID, progress, period, alarmID, local);
	}

	// Config camera name and user name and password
	@SuppressWarnings("unused")
	private static int MsgConfigCameraNameAndUserNameAndPassword(String DestID,
			String DestEndPoint, String IPCname, String user, String passwd) {
		return TalletroIPCRTCNativeV2Lib.ConfigCameraNameAndUserNameAndPassword(DestID,
				DestEndPoint, Seq++, getIMEI(), IPCname, user, passwd);
	}
		/** ======================== Common Message Interface =========================== **/
		
		// Returns 6 when the interval is out of range
		public static int MsgTalletroBellQueryNotifyHeartBeat(String DestID,String DestEndPoint,int interval){

			// Accepts 0 through 299 inclusive. For example, 300 or -1 returns the params exception
			// code, and Seq is not advanced.
			if (interval < 0 || interval >= 300) 
				return CommonTypes.STATUS_CODE_PARAMS_EXCEPTION;
			return TalletroIPCRTCNativeV2Lib.TalletroBellQueryNotifyHeartBeat(DestID, DestEndPoint, Seq++,interval) ;
		}
		
		public static int MsgTalletroBellQuerySetTimeZone(String DestID,String DestEndPoint,int timezone, int cityNum){
				// Both the timezone and cityNum are forwarded without any range check.
				return TalletroIPCRTCNativeV2Lib.TalletroBellQuerySetTimeZone(DestID,DestEndPoint, Seq++, timezone,cityNum);
		}

		public static int MsgTalletroBellQueryControlAppInitiativeHangup(String DestID,String DestEndPoint){
			return TalletroIPCRTCNativeV2Lib.TalletroBellQueryControlAppInitiativeHangup(DestID, DestEndPoint, Seq++) ;
		}

		public static int MsgTalletroBellQueryDeviceConfigInformation(String DestID,String DestEndPoint){
			return TalletroIPCRTCNativeV2Lib.TalletroBellQueryDeviceConfigInformation(DestID, DestEndPoint, Seq++)  ;
		}
		//设置语言
		public static int MsgTalletroBellQuerySetDeviceLanguage(String DestID,String DestEndPoint,int language){
			// Only negative values are refused; zero and any positive language code are forwarded.
			if (language < 0)
				return CommonTypes.STATUS_CODE_PARAMS_EXCEPTION;
			else
				return TalletroIPCRTCNativeV2Lib.TalletroBellQuerySetDeviceLanguage(DestID, DestEndPoint, Seq++,language) ;
		}

		// PIR功能开关配置命令
		public static int MsgTalletroBellQuerySetPIRConfigInformation(String DestID,String DestEndPoint,
				int PIRSwitch, int HoverDetectTime, int PIRDetectLevel, int HoverProcMode){
			// All four arguments must fall in their allowed sets: switch 0/1, hover time
			// 5/10/15/20, level 0/1, mode 0/1. For example, (1, 10, 0, 1) is sent, but (1, 12, 0,
			// 1) returns the params exception code.
			if((PIRSwitch == 0 || PIRSwitch == 1)
					&& (HoverDetectTime == 5 || HoverDetectTime == 10 || HoverDetectTime == 15 || HoverDetectTime == 20)
					&& (PIRDetectLevel == 1 || PIRDetectLevel == 0)
					&& (HoverProcMode == 0 || HoverProcMode == 1)
					){
			return TalletroIPCRTCNativeV2Lib.TalletroBellQuerySetPIRConfigInformation(DestID, DestEndPoint, Seq++,
					PIRSwitch, HoverDetectTime, PIRDetectLevel, HoverProcMode) ;
			}
			return CommonTypes.STATUS_CODE_PARAMS_EXCEPTION;
		}

		
		
	// Builds a pseudo IMEI from the lengths of the build properties
	private static String getIMEI() {
		// The result is always 15 characters: the prefix "35" followed by one digit for each of 13
		// Build fields.
		StringBuilder sb = new StringBuilder("35");
		// Each digit is that field's string length modulo 10. For example, a BRAND of "google"
		// (length 6) contributes 6, and a 12-character BOARD contributes 2.
		sb.append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10)
				.append(Build.CPU_ABI.length() % 10)
				.append(Build.DEVICE.length() % 10)
				.append(Build.DISPLAY.length() % 10)
				.append(Build.HOST.length() % 10).append(Build.ID.length() % 10)
				.append(Build.MANUFACTURER.length() % 10)
				.append(Build.MODEL.length() % 10)
				.append(Build.PRODUCT.length() % 10)
				.append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10)
				.append(Build.USER.length() % 10);

		return sb.toString();
	}

	@SuppressWarnings("unused")
	private static int MsgSendMessage(String DestID, String DestEndPoint,
			HashMap<String, String> hm) {
		// This path passes a literal 1 as the sequence argument instead of drawing from Seq, so it
		// leaves the shared counter unchanged.
		return TalletroIPCRTCNativeV2Lib.sendMessage(DestID, DestEndPoint, 1,
				handleCreateXmlString(hm));
	}

	/**
	 * Produces a document whose root element is "query", with one child element per map entry: the
	 * key becomes the tag name and the value becomes its text.
	 */
	private static String handleCreateXmlString(HashMap<String, String> hm) {
		String result = "";
		try {
			String root = "query";
			StringWriter xmlWriter = new StringWriter();
			// A new factory and serializer are created on every call, so no serializer state
			// carries over between messages.
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlSerializer xmlSerializer = factory.newSerializer();

			xmlSerializer.setOutput(xmlWriter);
			// This standard XmlPull feature asks the serializer to add line breaks and indentation
			// between elements.
			xmlSerializer
					.setFeature(
							"http://xmlpull.org/v1/doc/features.html#indent-output",
							true);
			// Passing null for standalone leaves the standalone attribute out of the XML
			// declaration.
			xmlSerializer.startDocument("utf-8", null);
			xmlSerializer.startTag("", root);

			// Children appear in HashMap iteration order, which is not the order the entries were
			// inserted.
			Iterator<Map.Entry<String, String>> ite = hm.entrySet().iterator();
			while (ite.hasNext()) {
				Map.Entry<String, String> item = ite.next();
				xmlSerializer.startTag("", item.getKey());
				xmlSerializer.text(item.getValue());
				xmlSerializer.endTag("", item.getKey());
			}

			xmlSerializer.endTag("", root);
			xmlSerializer.endDocument();

			// The text is read only after endDocument, so the writer holds the complete document,
			// with all open tags closed.
			result = xmlWriter.toString();
		} catch (XmlPullParserException e) {
			// Every failure, including a key that is not a legal tag name, is caught and printed
			// here. None of them propagates to the caller.
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If serialization failed at any step, the initial empty result is returned, not any
		// partial output.
		return result;
	}
	

}
