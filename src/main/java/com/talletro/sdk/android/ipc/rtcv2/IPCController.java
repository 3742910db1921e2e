/*
 * Static facade that forwards SDK calls to TalletroIPCRTCNativeV2Lib and chains the native audio
 * steps. Audio start and stop, volume, RTC init and destroy, account and call methods each exist
 * as a private handleX plus a public synchronous wrapper and, mostly, an Async wrapper that queues
 * the same handleX on one shared single-thread executor. The audio handlers call one another:
 * starting playback stops recording first, and starting recording stops playback first. Render,
 * history and statistics calls pass straight through to native code on the caller's thread.
 */
package com.talletro.sdk.android.ipc.rtcv2;

import android.util.Log;

import com.talletro.sdk.android.ipc.rtcv2.utils.IPCGetFrameFunctionType;
import com.talletro.sdk.android.ipc.rtcv2.utils.IPCLog;
import com.talletro.webrtc.ViEAndroidGLES20;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static facade over TalletroIPCRTCNativeV2Lib. Plain methods run on the caller's thread and return
 * the native result. The *Async variants queue the same work on IPCThreadExecutor and return 0 at
 * once; the real result only reaches the callback, on the executor thread.
 */
public class IPCController {
	
	
	static {
	
		try {
			// A failed load is only printed, so the class still initialises; each native method
			// then throws UnsatisfiedLinkError when it is first called.
			System.loadLibrary("TalletroIPCRTCV2Lib");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}
	/**
	 * One worker thread serves every Async method, so queued jobs run one at a time in submission
	 * order. For example, playAudioAsync followed by stopPlayAudioAsync always starts playback
	 * before stopping it, and each callback runs on this worker thread.
	 */
	private static ExecutorService IPCThreadExecutor = Executors.newSingleThreadExecutor();
	
	
	public static void setLog(boolean isDebug) {
		// Both the Java logger and the native library get the same switch, so their debug output
		// is turned on or off together.
		IPCLog.setLoger(isDebug);
		TalletroIPCRTCNativeV2Lib.setLog(isDebug);
	}
	
	public static String getCoreRTCVersion(){
		return TalletroIPCRTCNativeV2Lib.getCoreMMSVersion();
	}
	
	/***
	 * 设置当前全局的渲染窗口
	 * 
	 * @param ipc_render
	 * @return
	 */
	public static int setRender(String frameFlag, ViEAndroidGLES20 ipc_render) {
		return TalletroIPCRTCNativeV2Lib.setRender(frameFlag, ipc_render);
	}
	
	/**
	 *  设置渲染标识
	 * @param frameFlag
	 * @return
	 */
	public static int setRenderFlag(String frameFlag){
		return TalletroIPCRTCNativeV2Lib.setRenderFlag(frameFlag);
	}
	
	public static int getRenderFrame(String frameFlag, IPCGetFrameFunctionType type){
		// The enum is reduced to its numeric function code before the native call, so a null type
		// throws NullPointerException here.
		return TalletroIPCRTCNativeV2Lib.getRenderFrame(frameFlag, type.getFunctionCode());
	}
	
	
	public static boolean getPhoneModelList(String phoneModel){
		String phoneModelSet="SM-G9350";
		// Only an exact, case-sensitive match with the single model string returns true; a null
		// argument returns false, because equals(null) is false.
		boolean answer = phoneModelSet.equals(phoneModel);
		System.out.println("answer="+answer);
		return answer;
	}
	
	/***
	 * 对当前视频帧进行翻转
	 * 
	 * @param isVideoInvert
	 *            是否倒转
	 * @return
	 */
	public static int setVideoPictureInvert(String frameFlag, boolean isVideoInvert) {
		return TalletroIPCRTCNativeV2Lib.setVideoPictureInvert(frameFlag, isVideoInvert);
	}
	

	private static int  handleStopPlayAndRecordAudio(){
		// Only the recording result is returned; stopPlayAudio's result is dropped, so a failure
		// there is not reported.
		int re = stopRecordAudio();
		stopPlayAudio();
		return re;
	}
	
	public static int stopPlayAndRecordAudio(){
		return handleStopPlayAndRecordAudio();
	}
	
	public static int stopPlayAndRecordAudioAsync(final IPCResultCallBack callback) { 
		IPCThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				int re = handleStopPlayAndRecordAudio();
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	private static int handlePlayAndRecordAudio(){
		// Each step runs only if the one before returned 0, and the first non-zero code is
		// returned unchanged. For example, if the output config fails, no native audio call is
		// made at all.
		int re = IPCMsgController.InfoConfigVoiceIntercomOutput();
		if(re == 0){
			//先设置标识再和底层做交互
			TalletroIPCRTCNativeV2Lib.setRecordAudioWebRtcFlag(true);
			re = TalletroIPCRTCNativeV2Lib.setRecordAudio(true);
		}
		
		if (re == 0) {
			// The input config is sent only after recording has started successfully, and playback
			// starts only after that config succeeds.
			re = IPCMsgController.InfoConfigVoiceIntercomInput();
		}
		
		if(re == 0){
			// The WebRtc flag is set to true here, where the play-only and record-only paths set
			// it to false, which marks that both directions are active.
			TalletroIPCRTCNativeV2Lib.setPlayAudioWebRtcFlag(true);
			re = TalletroIPCRTCNativeV2Lib.setPlayAudio(true);
		}
		
		return re;
	}
	
	public static int playAndRecordAudio(){
		return handlePlayAndRecordAudio();
	}
	
	public static int playAndRecordAudioAsync(final IPCResultCallBack callback) { 
		IPCThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				int re = handlePlayAndRecordAudio();
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	/***
	 * 开启音频<br>
	 * 
	 * @return 返回0表示设置成功
	 */
	private static int handlePlayAudio() {
		// Recording is stopped before playback starts, and a failure to stop aborts playAudio with
		// that code.
		int re = stopRecordAudio();
		
		if(re == 0){
			re = IPCMsgController.InfoConfigVoiceIntercomOutput();
			Log.d("audio_dbg", "result = IPCMsgController.InfoConfigVoiceMute(false);");
		}
		
		if(re == 0){
			// The flag is set to false before setPlayAudio, in the same flag-then-native order as
			// the combined path.
			TalletroIPCRTCNativeV2Lib.setPlayAudioWebRtcFlag(false);
			re = TalletroIPCRTCNativeV2Lib.setPlayAudio(true);
		}
		return re;
	}
	
	// 开启音频
	public static int playAudio() {
		return handlePlayAudio();
	}
	
	/***
	 * 音频开启异步接口
	 * 
	 * 
	 * @param callback
	 * 			回调
	 * @return 返回0表示正常运行
	 */
	public static int playAudioAsync(final IPCResultCallBack callback) { 
		IPCThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				int re = handlePlayAudio();
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	private static int  handleStopPlayAudio(){
		// The flag is cleared before playback stops, in the same flag-then-native order used when
		// starting.
		TalletroIPCRTCNativeV2Lib.setPlayAudioWebRtcFlag(false);
		return TalletroIPCRTCNativeV2Lib.setPlayAudio(false);
	}
	
	/**
	 * 关闭设备播放音频
	 * 
	 * 
	 * @return 返回0表示设置成功
	 */
	public static int  stopPlayAudio(){
		return handleStopPlayAudio();
	}
	
	/***
	 * 关闭音频异步接口
	 * 
	 * 
	 * @param callback
	 * 			回调
	 * @return 返回0表示正常运行
	 */
	public static int stopPlayAudioAsync(final IPCResultCallBack callback) { 
		IPCThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				int re = handleStopPlayAudio();
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	private static int handleRecordAudio() {
		// Playback is stopped first, and its result is ignored.
		stopPlayAudio();
		
		// 停止播放的结果不影响后续流程
		int re = IPCMsgController.InfoConfigVoiceIntercomInput();
		
		if(re == 0){
			// Recording is marked as recording only, with the WebRtc flag false, before the native
			// start.
			TalletroIPCRTCNativeV2Lib.setRecordAudioWebRtcFlag(false);
			re = TalletroIPCRTCNativeV2Lib.setRecordAudio(true);
		}
		
		return re;
	}
	
	// 开启录音
	public static int recordAudio() {
		return handleRecordAudio();
	}
	
	/***
	 * 录音开启异步接口
	 * 
	 * 
	 * @param callback
	 * 			回调
	 * @return 返回0表示正常运行
	 */
	public static int recordAudioAsync(final IPCResultCallBack callback) { 
		IPCThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				int re = handleRecordAudio();
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	private static int handleStopRecordAudio(){
		// The flag is cleared before the native stop, as in handleStopPlayAudio.
		TalletroIPCRTCNativeV2Lib.setRecordAudioWebRtcFlag(false);
		return TalletroIPCRTCNativeV2Lib.setRecordAudio(false);
	}
	
	/**
	 * 停止录音
	 * 
	 * 
	 * @return 返回0表示设置成功
	 */
	public static int stopRecordAudio(){
		return handleStopRecordAudio();
	}
	
	/***
	 * 停止录音异步接口
	 * 
	 * 
	 * @param callback
	 * 			回调
	 * @return 返回0表示正常运行
	 */
	public static int stopRecordAudioAsync(final IPCResultCallBack callback) { 
		IPCThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				int re = handleStopRecordAudio();
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	
	}
	
	private static int handleAdjustToPlayVolume(int volumeLevel){
		// The level goes to native code unchecked, so any range rules are enforced there.
		return TalletroIPCRTCNativeV2Lib.adjustToPlayVolume(volumeLevel);
	}
	
	/**
	 * 调整播放音量--同步接口
	 * 
	 * 
	 * @return
	 * 			返回0表示正常运行
	 */
	public static int adjustToPlayVolume(int volumeLevel){
		return handleAdjustToPlayVolume(volumeLevel);
	}
	
	/**
	 * 调整播放音量--异步接口
	 * 
	 * 
	 * @param callback
	 * 			回调
	 * @param volumeLevel
	 * 			需要设置的音量
	 * @return
	 * 			返回0表示正常运行
	 */
	public static int adjustToPlayVolumeAsync(final IPCResultCallBack callback, final int volumeLevel) { 
		IPCThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				int re = handleAdjustToPlayVolume(volumeLevel);
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	
	
	private static int handleAdjustToRecordVolume(int volumeLevel){
		// As with playback volume, no range check is made on the Java side.
		return TalletroIPCRTCNativeV2Lib.adjustToRecordVolume(volumeLevel);
	}
	
	
	/**
	 * 调整录音音量--同步接口
	 * 
	 * 
	 * @param volumeLevel
	 * 			需要设置的音量
	 * @return
	 * 			返回0表示正常运行
	 */
	public static int adjustToRecordVolume(int volumeLevel){
		return handleAdjustToRecordVolume(volumeLevel);
	}
	
	/**
	 * 调整录音音量--异步接口
	 * 
	 * 
	 * @param callback
	 * 			回调
	 * @param volumeLevel
	 * 			需要设置的音量
	 * @return
	 * 			返回0表示正常运行
	 */
	public static int adjustToRecordVolumeAsync(final IPCResultCallBack callback, final int volumeLevel) { 
		IPCThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				int re =  handleAdjustToRecordVolume(volumeLevel);
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	/**
	 * 通知RTC的网络环境发生了改变
	 * @return
	 */
	private static int handleRtcNetChanged() {
		// This takes no arguments, so only the fact of a change reaches native code, not the new
		// network type.
		return TalletroIPCRTCNativeV2Lib.RtcNetChange();
	}
	
	public static int RtcNetChanged() {
		return handleRtcNetChanged();
	}
	
	/**
	 * 初始化RTC
	 * @return
	 */
	private static int handleInitRTC() {
		return TalletroIPCRTCNativeV2Lib.initRTC();
	}
	
	/**
	 * RTC内部初始化<br>
	 * 
	 * @return
	 */
	public static int initRTC() {
		return handleInitRTC();
	}
	
	/***
	 * 异步初始化RTC<br>
	 * 
	 * @param callback
	 *            回调
	 * @return
	 */
	public static int initRTCAsync(final IPCResultCallBack callback) {
		IPCThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				int re =  handleInitRTC();
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	
	
	public static int DecoderNal(byte[] nal, int size) {
		// The frame flag argument is fixed here, and the nal bytes and size are passed on
		// unchanged.
		return TalletroIPCRTCNativeV2Lib.DecoderNal("", nal, size);
	}
	/**
	 * 销毁RTC<br>
	 * 
	 * @return
	 */
	
	private static int handleDestroyRTC(){
		return TalletroIPCRTCNativeV2Lib.destroyRTC();
	}
	
	public static int destroyRTC() {
		return handleDestroyRTC();
	}
	
	/***
	 * 异步销毁RTC<br>
	 * 
	 * @param callback
	 *            回调
	 * @return
	 */
	public static int destroyRTCAsync(final IPCResultCallBack callback) {
		IPCThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				int re =   handleDestroyRTC();
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	

	/**
	 * 添加注册账户<br>
	 * 
	 * @param mUser
	 *            用户账号
	 * @param mPassword
	 *            账号密码
	 * @param PID
	 *            endPoint
	 * @return
	 */
	private static int handleRegisterAccount(String mUser, String mPassword, String PID) {
		return TalletroIPCRTCNativeV2Lib.addAccount(mUser, mPassword, PID);
	}

	
	
	public static int registerAccount(String mUser, String mPassword, String PID) {
		return handleRegisterAccount(mUser, mPassword, PID);
	}
	
	
	
	
	/***
	 * 异步添加注册账户<br>
	 * @param callback
	 * @param mUser
	 * @param mPassword
	 * @param PID
	 * @return
	 */
	public static int registerAccountAsync(final IPCResultCallBack callback, final String mUser, final String mPassword, final String PID) {
		IPCThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The strings are captured when the job is queued, so they are read when the
				// worker reaches this job, not at call time.
				int re =  handleRegisterAccount(mUser, mPassword, PID);
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}

	
	private static int handleUnRegisterAccount(){
		return TalletroIPCRTCNativeV2Lib.deleteAccount();
	}


	/**
	 * 删除本地注册信息
	 * 
	 * @return
	 * 			返回0表示删除成功
	 */
	public static int unRegisterAccount() {
		return handleUnRegisterAccount();
	}

	/**
	 * 删除本地注册信息
	 * 
	 * @param callback
	 *             回调
	 * @return 返回0表示设置成功
	 */
	public static int unRegisterAccountAsync(final IPCResultCallBack callback) {
		IPCThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				int re = handleUnRegisterAccount();
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	
	private static int handleMakeCall(String DestID, String DestEndPoint){
		return TalletroIPCRTCNativeV2Lib.makeCall(DestID, DestEndPoint);
	}

	/**
	 * 拨打电话--同步接口
	 * 
	 * 
	 * @param DestID
	 *            设备ID
	 * @param DestEndPoint
	 *            设备的EndPoint
	 * 
	 * @return 返回0表示设置成功
	 */
	public static int makeCall(String DestID, String DestEndPoint) {
		return handleMakeCall(DestID, DestEndPoint);
	}

	/***
	 * 拨打电话--异步接口
	 * 
	 * 
	 * @param callback
	 *            回调
	 * @param DestID
	 *            设备ID
	 * @param DestEndPoint
	 *            设备的EndPoint
	 * 
	 * @return 返回0表示设置成功
	 */
	public static int makeCallAsync(final IPCResultCallBack callback, final String DestID, final String DestEndPoint) {
		IPCThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Like every Async method, this returns 0 before the call is attempted, so the
				// dial result reaches only the callback.
				int re = handleMakeCall(DestID, DestEndPoint);
				if (callback != null) {
					callback.getResult(re);
				}
			}
		});
		return 0;
	}
	
	public static int getCallDqInfo() {
		return TalletroIPCRTCNativeV2Lib.getCallDqInfo();
	}
	
	public static int getCallSpeedInfo() {
		return TalletroIPCRTCNativeV2Lib.getCallSpeed();
	}
	
	private static int handleCloseAllVideo(){
		return TalletroIPCRTCNativeV2Lib.closeAllVideo();
	}
	
	private static int handleCloseAllVideoRefresh(){
		return TalletroIPCRTCNativeV2Lib.closeAllVideoRefresh();
	}
	
	
	/**
	 * 停止所有的视频--同步接口
	 * 
	 * 
	 * @return
	 */
	public static int closeAllVideo(){
		return handleCloseAllVideo();
	}

	
	/**
	 * 停止所有的视频，在当前线程执行后回调
	 * 
	 * 
	 * @param callback
	 * 
	 * @return
	 */
	public static int closeAllVideoAsync(final IPCResultCallBack callback) { 
		// Unlike the other Async methods, this runs on the caller's thread and calls the callback
		// before returning 0, so a slow native close blocks the caller.
		int re = handleCloseAllVideo();
		if (callback != null) {
			callback.getResult(re);
		}
		return 0;
	}
	
	/**
	 * 停止所有的视频并刷新，在当前线程执行后回调
	 * 
	 * 
	 * @param callback
	 * 
	 * @return
	 */
	public static int closeAllVideoAsyncRefresh(final IPCResultCallBack callback) { 
		// Same synchronous pattern as closeAllVideoAsync, but it calls the native refresh variant.
		int re = handleCloseAllVideoRefresh();
		if (callback != null) {
			callback.getResult(re);
		}
		return 0;
	}
	
	public static int changeReplay(String DestID, String DestEndPoint){
		return TalletroIPCRTCNativeV2Lib.changeReplay(DestID, DestEndPoint);
	}
	
	public static int changePlay(String DestID, String DestEndPoint){
		return TalletroIPCRTCNativeV2Lib.changePlay(DestID, DestEndPoint);
	}
	
	public static int queryHistory(String DestID, String DestEndPoint){
		return TalletroIPCRTCNativeV2Lib.queryHistory(DestID, DestEndPoint);
	}
	
	
	public static void changeHistory(IPCReplayCallBack callback, String DestID, String DestEndPoint, long timestamp){
		// The callback is registered with IPCReplay before the native call, so it is already in
		// place when the call runs.
		IPCReplay.setCallBack(callback);
		int ret = TalletroIPCRTCNativeV2Lib.changeHistory(DestID, DestEndPoint, timestamp);
		// Only a -1 result is reported here, through status(-1); any other return value is not
		// passed to the callback by this method.
		if(ret == -1){
			if(callback != null){
				callback.status(ret);
			}
			
		}
	}
}
