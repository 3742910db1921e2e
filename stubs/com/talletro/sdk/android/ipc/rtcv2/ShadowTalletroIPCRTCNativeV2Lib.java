/*
 * Stand-in for the native RTC engine (libTalletroIPCRTCV2Lib) and for the cameras and doorbells it
 * reaches, which can't be had here. A Robolectric shadow: robolectric.properties has Robolectric
 * run these static methods in place of TalletroIPCRTCNativeV2Lib's native ones. It keeps the
 * engine's state (initialised, account, call, render flags, the camera's resolution), returns the
 * codes that TalletroIPCRTCNativeV2Lib's comments and CommonTypes give, and calls back through
 * IPCEventCallBack and IPCReplay as the engine does. The camera answers each message with XML (the
 * doorbell with JSON) whose cmd names the call, followed by its sequence number and parameters.
 */
package com.talletro.sdk.android.ipc.rtcv2;

import android.text.TextUtils;
import android.util.Xml;

import com.talletro.sdk.android.ipc.rtcv2.utils.CommonTypes;
import com.talletro.webrtc.ViEAndroidGLES20;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xmlpull.v1.XmlSerializer;

@Implements(TalletroIPCRTCNativeV2Lib.class)
public class ShadowTalletroIPCRTCNativeV2Lib {

	public static final String VERSION = "IPC RTC engine stand-in 1.0";

	/** The camera's resolutions, each at the index of its MsgDPIType code. */
	private static final List<String> RESOLUTIONS = Arrays.asList("320x240", "640x480", "1280x720", "1920x1080");

	private static boolean log;
	private static boolean initialised;
	/** user@server while registered. */
	private static String account;
	/** The destination of the current call. */
	private static String call;
	private static String resolution = "640x480";
	private static final Set<String> renderFlags = new HashSet<>();
	private static int decodedBytes;
	private static int droppedUnits;

	/** Forgets all state, as destroyRTC does but for the log switch; tests call it first. */
	public static void reset() {
		log = false;
		initialised = false;
		account = null;
		call = null;
		resolution = "640x480";
		renderFlags.clear();
		decodedBytes = 0;
		droppedUnits = 0;
	}

	/** The camera of destURI pushes a message of its own: 0 generic XML, 2 smart home, 3 alarm. */
	public static void pushMessage(String destURI, int msgType, String msg) {
		IPCEventCallBack.onMessage(destURI, msgType, msg, 0);
	}

	private static void log(String name) {
		if (log) {
			IPCEventCallBack.LogToJava(name.getBytes());
		}
	}

	@Implementation
	protected static void setLog(boolean openLog) {
		log = openLog;
		log("setLog");
	}

	@Implementation
	protected static String getCoreMMSVersion() {
		log("getCoreMMSVersion");
		return VERSION;
	}

	@Implementation
	protected static int initRTC() {
		log("initRTC");
		if (initialised) {
			return 1;
		}
		initialised = true;
		return 0;
	}

	@Implementation
	protected static int RtcNetChange() {
		log("RtcNetChange");
		return initialised ? 1 : 0;
	}

	@Implementation
	protected static int destroyRTC() {
		log("destroyRTC");
		if (!initialised) {
			return 0;
		}
		boolean keepLog = log;
		reset();
		log = keepLog;
		return 1;
	}

	@Implementation
	protected static int addAccount(String local_user_account, String user_password, String service_ip_port) {
		log("addAccount");
		if (!initialised) {
			return -4;
		}
		if (TextUtils.isEmpty(local_user_account) || TextUtils.isEmpty(user_password)
				|| TextUtils.isEmpty(service_ip_port)) {
			return -2;
		}
		if (account != null) {
			return -3;
		}
		account = local_user_account + "@" + service_ip_port;
		IPCEventCallBack.onRegisterState(account, 1, 200);
		return 1;
	}

	@Implementation
	protected static int deleteAccount() {
		log("deleteAccount");
		if (account == null) {
			return -2;
		}
		String uri = account;
		account = null;
		IPCEventCallBack.onRegisterState(uri, 0, 200);
		return 1;
	}

	@Implementation
	protected static int makeCall(String caller, String to_userNo_ip) {
		log("makeCall");
		if (account == null) {
			return -1;
		}
		if (TextUtils.isEmpty(caller)) {
			return -3;
		}
		call = caller;
		decodedBytes = 0;
		droppedUnits = 0;
		IPCEventCallBack.onCallState(caller, 5, 200);
		IPCEventCallBack.onRtcReceived(caller, 3, RESOLUTIONS.indexOf(resolution), "");
		return 0;
	}

	@Implementation
	protected static int closeAllVideo() {
		return hangUp("closeAllVideo");
	}

	@Implementation
	protected static int closeAllVideoRefresh() {
		return hangUp("closeAllVideoRefresh");
	}

	private static int hangUp(String name) {
		log(name);
		if (call == null) {
			return -1;
		}
		String dest = call;
		call = null;
		IPCEventCallBack.onCallState(dest, 6, 200);
		return 0;
	}

	@Implementation
	protected static int DecoderNal(String caller, byte[] video_data, int len) {
		log("DecoderNal");
		if (video_data == null || len < 0 || len > video_data.length) {
			droppedUnits++;
			return -1;
		}
		decodedBytes += len;
		return len;
	}

	@Implementation
	protected static int getCallSpeed() {
		log("getCallSpeed");
		return call == null ? 0 : decodedBytes;
	}

	@Implementation
	protected static int getCallDqInfo() {
		log("getCallDqInfo");
		return call == null ? 0 : droppedUnits;
	}

	@Implementation
	protected static int setPlayAudio(boolean refesh) {
		return switchAudio("setPlayAudio");
	}

	@Implementation
	protected static int setPlayAudioWebRtcFlag(boolean refesh) {
		return switchAudio("setPlayAudioWebRtcFlag");
	}

	@Implementation
	protected static int setRecordAudio(boolean refesh) {
		return switchAudio("setRecordAudio");
	}

	@Implementation
	protected static int setRecordAudioWebRtcFlag(boolean refesh) {
		return switchAudio("setRecordAudioWebRtcFlag");
	}

	private static int switchAudio(String name) {
		log(name);
		if (!initialised) {
			return -1;
		}
		return 0;
	}

	@Implementation
	protected static int adjustToPlayVolume(int degree) {
		return adjustVolume("adjustToPlayVolume", degree);
	}

	@Implementation
	protected static int adjustToRecordVolume(int degree) {
		return adjustVolume("adjustToRecordVolume", degree);
	}

	private static int adjustVolume(String name, int degree) {
		log(name);
		return degree >= -255 && degree <= 255 ? 0 : -1;
	}

	@Implementation
	protected static int setRender(String IPC_device_id, ViEAndroidGLES20 surfaceView) {
		log("setRender");
		return surfaceView == null ? -1 : 0;
	}

	@Implementation
	protected static int setRenderFlag(String IPC_device_id) {
		log("setRenderFlag");
		if (!initialised) {
			return -1;
		}
		if (TextUtils.isEmpty(IPC_device_id)) {
			return -2;
		}
		renderFlags.add(IPC_device_id);
		return 0;
	}

	@Implementation
	protected static int setVideoPictureInvert(String IPC_device_id, boolean recoverReverse) {
		log("setVideoPictureInvert");
		if (TextUtils.isEmpty(IPC_device_id)) {
			return -2;
		}
		return renderFlags.contains(IPC_device_id) ? 0 : -3;
	}

	@Implementation
	protected static int getRenderFrame(String IPC_device_id, int svrType) {
		log("getRenderFrame");
		if (!initialised) {
			return -1;
		}
		if (!renderFlags.contains(IPC_device_id)) {
			return -2;
		}
		String[] size = resolution.split("x");
		int width = Integer.parseInt(size[0]);
		int height = Integer.parseInt(size[1]);
		byte[] frame = new byte[width * height * 2];
		IPCEventCallBack.onYUVFrameReceive(IPC_device_id, svrType, 0, frame, frame.length, width, height);
		return 1;
	}

	@Implementation
	protected static int changeReplay(String IPC_device_id, String url) {
		return replay("changeReplay");
	}

	@Implementation
	protected static int changePlay(String IPC_device_id, String url) {
		return replay("changePlay");
	}

	@Implementation
	protected static int queryHistory(String IPC_device_id, String url) {
		return replay("queryHistory");
	}

	private static int replay(String name) {
		log(name);
		return call == null ? CommonTypes.STATUS_CODE_CURRENT_NO_CALL : CommonTypes.STATUS_CODE_SUCCESS;
	}

	@Implementation
	protected static int changeHistory(String IPC_device_id, String url, long frame) {
		log("changeHistory");
		if (call == null) {
			return -1;
		}
		IPCReplay.onReplayStatus(1);
		return 0;
	}

	/**
	 * Sends a message to the camera at caller, or with a null caller to the one in the current call,
	 * and has it answer: 2 before initRTC, 3 with no account, 7 with no call where one is needed,
	 * else 0 and the answer, XML through onMessage or, for the doorbell, JSON through onJsonMessage.
	 */
	private static int send(String cmd, String caller, int seq, Object... params) {
		log(cmd);
		if (!initialised) {
			return CommonTypes.STATUS_CODE_NOT_INIT_RTC;
		}
		if (account == null) {
			return CommonTypes.STATUS_CODE_NOT_REGISTER_ACCOUNT;
		}
		if (caller == null) {
			if (call == null) {
				return CommonTypes.STATUS_CODE_CURRENT_NO_CALL;
			}
			caller = call;
		}
		List<String> values = new ArrayList<>();
		for (Object param : params) {
			values.add(param instanceof String[] ? TextUtils.join(",", (String[]) param) : String.valueOf(param));
		}
		try {
			if (cmd.startsWith("TalletroBell")) {
				JSONObject json = new JSONObject().put("cmd", cmd).put("seq", seq).put("params", new JSONArray(values));
				IPCEventCallBack.onJsonMessage(caller, 1, json.toString(), 0);
			} else {
				IPCEventCallBack.onMessage(caller, 1, xml(cmd, seq, values), 0);
			}
		} catch (JSONException | IOException e) {
			throw new IllegalStateException(e);
		}
		return 0;
	}

	private static String xml(String cmd, int seq, List<String> values) throws IOException {
		StringWriter writer = new StringWriter();
		XmlSerializer xml = Xml.newSerializer();
		xml.setOutput(writer);
		xml.startDocument("utf-8", null);
		xml.startTag("", "response");
		xml.startTag("", "cmd").text(cmd).endTag("", "cmd");
		xml.startTag("", "seq").text(String.valueOf(seq)).endTag("", "seq");
		for (String value : values) {
			xml.startTag("", "param").text(value).endTag("", "param");
		}
		xml.endTag("", "response");
		xml.endDocument();
		return writer.toString();
	}

	@Implementation
	protected static int ConfigVoiceIntercom(int curType, String caller) {
		return send("ConfigVoiceIntercom", null, curType, caller);
	}

	@Implementation
	protected static int ConfigVoiceMute(int curType, String caller) {
		return send("ConfigVoiceMute", null, curType, caller);
	}

	@Implementation
	protected static int ControlPTZMovement(int direction, int movecount, int step) {
		return send("ControlPTZMovement", null, direction, movecount, step);
	}

	@Implementation
	protected static int QueryDeviceDescriptionInfo(String caller, String userKey, int function) {
		return send("QueryDeviceDescriptionInfo", caller, function);
	}

	@Implementation
	protected static int QueryCameraInfo(String caller, String userKey, int function) {
		return send("QueryCameraInfo", caller, function);
	}

	@Implementation
	protected static int ConfigCSC(String caller, String userKey, int function, String params) {
		return send("ConfigCSC", caller, function, params);
	}

	@Implementation
	protected static int ConfigEncode(String caller, String userKey, int function, String params, int curType,
			int desType) {
		int code = send("ConfigEncode", caller, function, params, curType, desType);
		if (code == 0) {
			resolution = params;
		}
		return code;
	}

	@Implementation
	protected static int QueryLedAndVoicePrompt(String caller, String userKey, int function) {
		return send("QueryLedAndVoicePrompt", caller, function);
	}

	@Implementation
	protected static int ConfigLedAndVoicePrompt(String caller, String userKey, int function, String params,
			String params_voice, String params_led) {
		return send("ConfigLedAndVoicePrompt", caller, function, params, params_voice, params_led);
	}

	@Implementation
	protected static int QueryFirewareUpdateMode(String caller, String userKey, int function) {
		return send("QueryFirewareUpdateMode", caller, function);
	}

	@Implementation
	protected static int ConfigFirewareUpdateMode(String caller, String userKey, int function, int params) {
		return send("ConfigFirewareUpdateMode", caller, function, params);
	}

	@Implementation
	protected static int ConfigUploadIPCLogs(String caller, String userKey, int function) {
		return send("ConfigUploadIPCLogs", caller, function);
	}

	@Implementation
	protected static int QueryWebDomainName(String caller, String userKey, int function) {
		return send("QueryWebDomainName", caller, function);
	}

	@Implementation
	protected static int ConfigWebDomainName(String caller, String userKey, int function, String params) {
		return send("ConfigWebDomainName", caller, function, params);
	}

	@Implementation
	protected static int ConfigMovementDetection(String caller, String userKey, int function, int enableStatus,
			int senstivity, String[] areaArray) {
		return send("ConfigMovementDetection", caller, function, enableStatus, senstivity, areaArray);
	}

	@Implementation
	protected static int QueryMovementDetectionInfo(String caller, String userKey, int function) {
		return send("QueryMovementDetectionInfo", caller, function);
	}

	@Implementation
	protected static int ConfigLinkageArming(String caller, String userKey, int function, int alarmType,
			boolean aIsCloudStores, String[] functionArray) {
		return send("ConfigLinkageArming", caller, function, alarmType, aIsCloudStores, functionArray);
	}

	@Implementation
	protected static int QueryLinkageArmingInfo(String caller, String userKey, int function, int alarmType) {
		return send("QueryLinkageArmingInfo", caller, function, alarmType);
	}

	@Implementation
	protected static int QueryPTZInfo(String caller, String userKey, int function) {
		return send("QueryPTZInfo", caller, function);
	}

	@Implementation
	protected static int ControlPreset(String caller, String userKey, int function, int optionType, String params) {
		return send("ControlPreset", caller, function, optionType, params);
	}

	@Implementation
	protected static int QueryPresetsList(String caller, String userKey, int function) {
		return send("QueryPresetsList", caller, function);
	}

	@Implementation
	protected static int ControlDeletePresets(String caller, String userKey, int function, String params) {
		return send("ControlDeletePresets", caller, function, params);
	}

	@Implementation
	protected static int ControlLocatePreset(String caller, String userKey, int function, int params) {
		return send("ControlLocatePreset", caller, function, params);
	}

	@Implementation
	protected static int QueryStorageStatus(String caller, String userKey, int function) {
		return send("QueryStorageStatus", caller, function);
	}

	@Implementation
	protected static int ConfigLocalStorageDeviceFormat(String caller, String userKey, int function, int storeType) {
		return send("ConfigLocalStorageDeviceFormat", caller, function, storeType);
	}

	@Implementation
	protected static int NotifySynchroPermission(String caller, String userKey, int function) {
		return send("NotifySynchroPermission", caller, function);
	}

	@Implementation
	protected static int QueryFirewareVersion(String caller, String userKey, int function) {
		return send("QueryFirewareVersion", caller, function);
	}

	@Implementation
	protected static int NotifyFirewareUpdate(String caller, String userKey, int function, String params,
			int paramsCount) {
		return send("NotifyFirewareUpdate", caller, function, params, paramsCount);
	}

	@Implementation
	protected static int QueryTimeZone(String caller, String userKey, int function) {
		return send("QueryTimeZone", caller, function);
	}

	@Implementation
	protected static int NotifyTimeZone(String caller, String userKey, int function, String params) {
		return send("NotifyTimeZone", caller, function, params);
	}

	@Implementation
	protected static int QueryRecordingMode(String caller, String userKey, int function) {
		return send("QueryRecordingMode", caller, function);
	}

	@Implementation
	protected static int NotifyRecordingMode(String caller, String userKey, int function, int recordingMode) {
		return send("NotifyRecordingMode", caller, function, recordingMode);
	}

	@Implementation
	protected static int QueryLanguage(String caller, String userKey, int function) {
		return send("QueryLanguage", caller, function);
	}

	@Implementation
	protected static int NotifyLanguage(String caller, String userKey, int function, String language) {
		return send("NotifyLanguage", caller, function, language);
	}

	@Implementation
	protected static int QueryVolume(String caller, String userKey, int function) {
		return send("QueryVolume", caller, function);
	}

	@Implementation
	protected static int NotifyVolume(String caller, String userKey, int function, int volume) {
		return send("NotifyVolume", caller, function, volume);
	}

	@Implementation
	protected static int NotifyRtmp(String caller, String userKey, int function, int status) {
		return send("NotifyRtmp", caller, function, status);
	}

	@Implementation
	protected static int QueryHistoryRecord(String caller, String userKey, int function) {
		return send("QueryHistoryRecord", caller, function);
	}

	@Implementation
	protected static int ControlStartRecord(String caller, String userKey, int function, String fileName) {
		return send("ControlStartRecord", caller, function, fileName);
	}

	@Implementation
	protected static int ControlStopRecord(String caller, String userKey, int function, String fileName) {
		return send("ControlStopRecord", caller, function, fileName);
	}

	@Implementation
	protected static int ControlHistoryRecordProgress(String caller, String userKey, int function, String fileName,
			long params) {
		return send("ControlHistoryRecordProgress", caller, function, fileName, params);
	}

	@Implementation
	protected static int NotifyHistoryRecordHeartbeat(String caller, String userKey, int function, String fileName) {
		return send("NotifyHistoryRecordHeartbeat", caller, function, fileName);
	}

	@Implementation
	protected static int TalletroBellQueryNotifyHeartBeat(String caller, String userKey, int function, int interval) {
		return send("TalletroBellQueryNotifyHeartBeat", caller, function, interval);
	}

	@Implementation
	protected static int TalletroBellQuerySetTimeZone(String caller, String userKey, int function, int timezone,
			int enableAlarm) {
		return send("TalletroBellQuerySetTimeZone", caller, function, timezone, enableAlarm);
	}

	@Implementation
	protected static int TalletroBellQueryControlAppInitiativeHangup(String caller, String userKey, int function) {
		return send("TalletroBellQueryControlAppInitiativeHangup", caller, function);
	}

	@Implementation
	protected static int TalletroBellQueryDeviceConfigInformation(String caller, String userKey, int function) {
		return send("TalletroBellQueryDeviceConfigInformation", caller, function);
	}

	@Implementation
	protected static int TalletroBellQuerySetDeviceLanguage(String caller, String userKey, int function,
			int language) {
		return send("TalletroBellQuerySetDeviceLanguage", caller, function, language);
	}

	@Implementation
	protected static int TalletroBellQuerySetPIRConfigInformation(String caller, String userKey, int function,
			int pir_control, int pir_sensitivity, int pir_distance, int pir_duration) {
		return send("TalletroBellQuerySetPIRConfigInformation", caller, function, pir_control, pir_sensitivity,
				pir_distance, pir_duration);
	}
}
