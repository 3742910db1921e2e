package com.talletro.sdk.android.ipc.rtcv2;

import com.talletro.webrtc.ViEAndroidGLES20;

/**
 * Declares the JNI entry points of the IPC RTC library. All are static and protected, so only this
 * package and subclasses can reach them. The native side finds each method by this class's fully
 * qualified name, the method name and its parameter types. Renaming the class, moving the package
 * or changing a signature, including the ViEAndroidGLES20 type taken by setRender, breaks that
 * link. The mismatch is not caught at build time; it shows up as UnsatisfiedLinkError when the
 * method is first called.
 */
public class TalletroIPCRTCNativeV2Lib
{

	/**
	 * Runs once, when the class is first initialised, which always happens before any of its
	 * static methods can run. So every native call below comes after the load attempt without
	 * callers having to do anything.
	 */
	static
	{
		// Only UnsatisfiedLinkError is caught, so a missing file or wrong ABI ends here. Any other
		// throwable from the load still propagates and fails class initialisation.
		try
		{
			// Loads the shared library by its short name; on Android this resolves to
			// libTalletroIPCRTCV2Lib.so for the device's ABI. Repeated calls with the same name in
			// the same class loader are ignored.
			System.loadLibrary("TalletroIPCRTCV2Lib");
		}
		catch (UnsatisfiedLinkError e)
		{
			// The error is printed and swallowed, so class initialisation still succeeds and
			// nothing is thrown to the code that first touched the class. Instead, every native
			// method throws UnsatisfiedLinkError at its own call. A caller that needs to detect a
			// failed load has to catch that error around its first native call, for instance
			// initRTC.
			e.printStackTrace();
		}
	}

	/**
	 * 设置是否打印api调试日志
	 * 
	 * @param openLog
	 */
	protected native static void setLog(boolean openLog);

	/**
	 * 获取IPCRTC SDK 版本
	 * 
	 * @return 本地版本
	 */
	protected native static String getCoreMMSVersion();

	/***
	 * 设置显示view
	 * 
	 * @param IPC_device_id
	 * @param surfaceView
	 * @return 0：成功 -1：失败
	 */
	protected native static int setRender(String IPC_device_id, ViEAndroidGLES20 surfaceView);

	/**
	 * 设置渲染标志 起线程用于唤醒等待渲染数据的线程
	 * 
	 * @param IPC_device_id
	 * @return 0：成功 -1：初始化失败 -2:设置参数错误
	 */
	protected native static int setRenderFlag(String IPC_device_id);

	/**
	 * 得到渲染帧数量
	 * 
	 * @param IPC_device_id
	 * @param svrType
	 * @return 0：表示当前无等待渲染帧 -1：初始化失败 -2:设置参数错误
	 * 
	 */
	protected native static int getRenderFrame(String IPC_device_id, int svrType);

	/**
	 * 设置视频图像是否颠倒。
	 * 
	 * @param IPC_device_id
	 *            所设置的视图对应的设备ID
	 * @param recoverReverse
	 *            视图的反转状态，true 表示恢复显示图像反转的默认状态，false表示图像反转。
	 * @return 0 成功，-1 计费错误，-2 参数错误，-3 找不到设置的对象。
	 */
	protected native static int setVideoPictureInvert(String IPC_device_id,
			boolean recoverReverse);

	/**
	 * 初始化IPCRTC，默认使用多线程模式
	 * 
	 * @return 0：成功 1：以前已经初始化成功 -1：初始化失败
	 */
	protected native static int initRTC();

	/**
	 * 超大粒度网络变化通知，可不调用
	 * 
	 * @return 1：网络 0：无网络
	 */
	protected native static int RtcNetChange();

	/**
	 * 关闭回声消除和ns
	 */
	protected native static void closeRTCAudio();

	/**
	 * 反初始化IPCRTC
	 * 
	 * @return 1：成功 0：初始化失败
	 */
	protected native static int destroyRTC();

	/**
	 * Passes a video buffer to the native decoder for the call named by caller. Nothing here ties
	 * len to video_data.length; both reach native code exactly as given, so the caller must keep
	 * len within 0..video_data.length. It has no documented return codes, unlike most methods
	 * here.
	 */
	protected native static int DecoderNal(String caller, byte[] video_data,
			int len);

	/**
	 * 添加服务器账号
	 * 
	 * @param local_user_account
	 *            本地用户账号
	 * @param user_password
	 *            用户密码
	 * @param service_ip_port
	 *            文本SIp服务器:port,可以连续设置多个
	 * @return 
	 * <br>1:成功,
	 * <br>-2:参数为空,
	 * <br>-3:已经注册成功,
	 * <br>-4:RTC未初始化
	 */
	protected native static int addAccount(String local_user_account,
			String user_password, String service_ip_port);

	/**
	 * 删除服务器账号
	 * 
	 * @return 1：成功 -2：帐号未注册 -3：删除异常
	 */
	protected native static int deleteAccount();

	/**
	 * 调整通话音量
	 * 
	 * @param degree
	 *            调整程度，范围是[-255,255].
	 * @return 0，成功，-1，设置失败
	 */
	protected native static int adjustToPlayVolume(int degree);

	/**
	 * 调整麦克风音量
	 * 
	 * @param degree
	 *            调整程度，范围是[-255,255].
	 * @return 0，成功，-1，设置失败
	 */
	protected native static int adjustToRecordVolume(int degree);

	/**
	 * 开启或者静音语音播放
	 * 
	 * @param refesh
	 *            true 开启播放，false 静音播放
	 * @return 0:操作成功 -1:初始化RTC失败
	 */
	protected native static int setPlayAudioWebRtcFlag(boolean refesh);

	/**
	 * 关闭或开启播放
	 * 
	 * @param refesh
	 *            true 开启播放，false 关闭播放
	 * @return 0:操作成功 -1:初始化RTC失败
	 */
	protected native static int setPlayAudio(boolean refesh);

	/**
	 * 开启或者静音语音录制
	 * 
	 * @param refesh
	 *            true 开启录音，false 静音录音
	 * @return 0:操作成功 -1:初始化RTC失败
	 */
	protected native static int setRecordAudioWebRtcFlag(boolean refesh);

	/**
	 * 关闭或开启录音
	 * 
	 * @param refesh
	 *            true 开启录音， false 关闭录音
	 * @return 0:操作成功 -1:初始化RTC失败
	 */
	protected native static int setRecordAudio(boolean refesh);

	/**
	 * 呼叫响应或拨打电话
	 * 
	 * @param caller
	 *            呼叫者
	 * @param to_userNo_ip
	 *            通话目标用户和远端用户IP的组合，中间使用":" 的方式分隔， 例如"5002:10.4.7.53"
	 *            说明：如果配置的账号IP不为空，在已经注册成功的情况下会改变注册账号为配置用户IP，
	 *            在不知道用户IP的情况下不需要进行配置 如果配配置的账号IP为空表示注册账号不会发生改变
	 * @return 0：成功 -1：faild -2：顶替账号失败 -3:目标账号为空
	 */
	protected native static int makeCall(String caller, String to_userNo_ip);

	/**
	 * 关闭所有弹窗视频
	 * 
	 * @return 0：成功 -1：faild
	 */
	protected native static int closeAllVideo();

	/**
	 * 关闭并刷新所有弹窗视频
	 * 
	 * @return 0：成功 -1：faild
	 */
	protected native static int closeAllVideoRefresh();

	/**
	 * 发送控制信令指令 接收方接收到会在onReceivedInfo回调处理
	 * <pre>
	 * int Info_type = 
	 * 0：挂断并结束，Info_value 0 
	 * ，1：摄像头方向 0前置，1后置 
	 * ，2：灯 0不开灯 1开灯
	 * ，3：视频帧率低 0恢复 1帧率
	 * 低 ，4：语音通话开关 - 0语音通话 - 1静音，5：扬声器开关 - 0开
	 * 扬声器 - 1关扬声器，6：音量调整 - 
	 * 175*（dispass.play_Adjust+30）/40 
	 * 请在Info_type=0 时候主动调用IPCRTCManager.getInstance().deleteAccount()方法注销账号
	 * 信令方式： 语音通话 - 1静音 0语音通话，关扬声器 - 1关扬声器 0开扬声器，
	 * 1用于表示前后摄像头： 0->前置， 1->后置，但是用于切换摄像头时，1为动作。如1-切换到后置摄像头。
	 * 2用于表示灯光： 0=不开灯， 1=开灯
	 * </pre>
	 * 
	 * @param callId
	 * @param Info_type
	 * @param Info_value
	 * @return 0：成功 1：发送成功 -1：发送失败 -2：未通话 -3：扩展包头出现异常
	 */
	protected native static int sendInfo(String callId, int Info_type,
			int Info_value);

	/**
	 * 发送卡片消息 ，支持大数据的卡片消息
	 * 
	 * @param callId
	 * @param message
	 * @param curren_index
	 * @param killer
	 * @return 0：成功 -1：faild -2：未通话 -3：其他错误
	 */
	protected native static int sendMessage(String callId, String message,
			int curren_index, String killer);
	
	/**
	 * 获取当前通话的速度信息
	 * 
	 * @return 当前通话的速度
	 */
	protected native static int getCallSpeed();

	/**
	 * 获取当前通话的丢帧信息
	 * 
	 * @return 当前通话的丢帧信息
	 */
	protected native static int getCallDqInfo();

	/**
	 * 查询设备出厂时间，版本信息和最大存储空间；SIM4G设备，查询设备挂载的SIM卡相关信息
	 * */
	protected native static int QueryDeviceDescriptionInfo(String caller,
			String userKey, int function);

	/**
	 * 查询摄像头厂商和分辨率相关信息
	 * */
	protected native static int QueryCameraInfo(String caller, String userKey,
			int function);

	/**
	 * 设置 IPC 亮度，色调，饱和度，对比度
	 * */
	protected native static int ConfigCSC(String caller, String userKey,
			int function, String params);

	/**
	 * 设置 IPC码率帧率，GOP，OSD时间戳和主辅流的码率控制
	 * */
	protected native static int ConfigEncode(String caller, String userKey,
			int function, String params, int curType, int desType);

	/**
	 * 音频对讲
	 * */
	protected native static int ConfigVoiceIntercom(int curType, String caller);

	/**
	 * 音频静音
	 * */
	protected native static int ConfigVoiceMute(int curType, String caller);

	/**
	 * 查询灯语音开关状态
	 * */
	protected native static int QueryLedAndVoicePrompt(String caller,
			String userKey, int function);

	/**
	 * 开关灯语音
	 * */
	protected native static int ConfigLedAndVoicePrompt(String caller,
			String userKey, int function, String params, String params_voice,
			String params_led);
	
	/**
	 * 查询固件升级模式
	 * */
	protected native static int QueryFirewareUpdateMode(String caller, String userKey,
			int function);

	/**
	 * 设置固件升级模式
	 * */
	protected native static int ConfigFirewareUpdateMode(String caller, String userKey,
			int function, int params);
	
	/**
	 * 请求上传IPC日志
	 * */
	protected native static int ConfigUploadIPCLogs(String caller,
			String userKey, int function);

	/**
	 * 查询IPC web域名信息，服务器厂商信息，域名列表
	 * */
	protected native static int QueryWebDomainName(String caller,
			String userKey, int function);

	/**
	 * 配置web网络域名
	 * */
	protected native static int ConfigWebDomainName(String caller,
			String userKey, int function, String params);

	/**
	 * 设置移动侦测，感应时间，灵敏度
	 * */
	protected native static int ConfigMovementDetection(String caller,
			String userKey, int function, int enableStatus, int senstivity,
			String[] areaArray);

	/**
	 * 查询移动侦测，感应时间，灵敏度
	 * */
	protected native static int QueryMovementDetectionInfo(String caller,
			String userKey, int function);

	/**
	 * 告警布防
	 * */
	protected native static int ConfigLinkageArming(String caller,
			String userKey, int function, int alarmType, boolean aIsCloudStores,
			String[] functionArray);

	/**
	 * 告警布防信息查询
	 * */
	protected native static int QueryLinkageArmingInfo(String caller,
			String userKey, int function, int alarmType);

	/**
	 * 查询报警信息及故障信息关联视频
	 * */
	protected native static int QueryAlarmIDLinkedVideoInfo(String caller,
			String userKey, int function, String userId, String extraData);

	/**
	 * 查询多个视频
	 * */
	protected native static int QueryManyAlarmIDLinkedVideoInfo(String caller,
			String userKey, int function, String userIds, String extraData);
	
	/**
	 * 查询PTZ信息
	 * */
	protected native static int QueryPTZInfo(String caller, String userKey,
			int function);

	/**
	 * 控制PTZ往某个方向移动，可选参数可用来夹带步进参数
	 * */
	protected native static int ControlPTZMovement(int direction,
			int movecount, int step);

	/**
	 * 控制预置点，删除修改或保存某个预置点
	 * */
	protected native static int ControlPreset(String caller, String userKey,
			int function, int optionType, String params);
	
	/**
	 * 查询预置点列表
	 * */
	protected native static int QueryPresetsList(String caller, String userKey,
			int function);

	/**
	 * 删除预置点列表中的预置点
	 * */
	protected native static int ControlDeletePresets(String caller,
			String userKey, int function, String params);

	/**
	 * 控制预置位移动
	 * */
	protected native static int ControlLocatePreset(String caller, String userKey,
			int function, int params);
	
	/**
	 * 查询存储设备（TF卡）状态（挂载情况，容量，空间）
	 * */
	protected native static int QueryStorageStatus(String caller,
			String userKey, int function);

	/**
	 * 格式化存储设备（TF）
	 * */
	protected native static int ConfigLocalStorageDeviceFormat(String caller,
			String userKey, int function, int storeType);
	
	/**
	 * 通知IPC配置同步
	 * */
	protected native static int NotifySynchroPermission(String caller,
			String userKey, int function);

	/**
	 * 请求IPC固件版本
	 * */
	protected native static int QueryFirewareVersion(String caller,
			String userKey, int function);

	/**
	 * 请求IPC固件升级
	 * */
	protected native static int NotifyFirewareUpdate(String caller,
			String userKey, int function, String params, int paramsCount);
	
	/**
	 * 查询设备在线状态
	 * */
	protected native static int QueryDeviceOnline(String caller,
			String userKey, int function);
	
	/**
	 * 查询时区的接口
	 * */
	protected native static int QueryTimeZone(String caller,
			String userKey, int function);
	
	/**
	 * 配置时区的接口
	 * */
	protected native static int NotifyTimeZone(String caller,
			String userKey, int function, String params);

	/**
	 * 查询录制类型，来确定当前摄像头是全天录制还是移动侦测录制
	 * */
	protected native static int QueryRecordingMode(String caller,
			String userKey, int function);
	
	/**
	 * 通知摄像头录制类型
	 * */
	protected native static int NotifyRecordingMode(String caller,
			String userKey, int function, int recordingMode);
	
	/**
	 * 获取摄像头的语言种类
	 * */
	protected native static int QueryLanguage(String caller,
			String userKey, int function);
	
	/**
	 * 手机设置摄像头的语音类型
	 * */
	protected native static int NotifyLanguage(String caller,
			String userKey, int function, String language);
	
	/**
	 * 查询摄像头的音量
	 * */
	protected native static int QueryVolume(String caller,
			String userKey, int function);
	
	/**
	 * 设置摄像头的音量
	 * */
	protected native static int NotifyVolume(String caller,
			String userKey, int function, int volume);
	
	/**
	 * rtmp推流通知
	 * */
	protected native static int NotifyRtmp(String caller,
			String userKey, int function, int status);
	
	
	/**
	 * 查询TF卡视屏文件夹存放视频列表
	 * */
	protected native static int QueryHistoryRecord(String caller,
			String userKey, int function);

	/**
	 * 播放TF卡指定录像视频
	 * */
	protected native static int ControlStartRecord(String caller,
			String userKey, int function, String fileName);

	/**
	 * 停止播放TF卡指定录像
	 * */
	protected native static int ControlStopRecord(String caller,
			String userKey, int function, String fileName);

	/**
	 * 拖动TF卡录像视频到指定时间seek
	 * */
	protected native static int ControlHistoryRecordProgress(String caller,
			String userKey, int function, String fileName, long params);
	
	/**
	 * 拖动TF卡录像视频到指定时间seek-----告警录像使用
	 * */
	protected native static int ControlAlarmHistoryRecordProgress(String caller,
			String userKey, int function, String fileName, long params,int alarmTime,String alarmId,String resourceIds);

	/**
	 * 汇报TF卡录像进度
	 * */
	protected native static int NotifyHistoryRecordHeartbeat(String caller,
			String userKey, int function, String fileName);
	
	/**
	 * 设置摄像头名称，用户名和密码
	 * */
	protected native static int ConfigCameraNameAndUserNameAndPassword(String caller,
			String userKey, int function, String cameraName, String userName, String password,String extern);
	
	
	/**
	 * 设置摄像头心跳间隔时间
	 * */
	protected native static int TalletroBellQueryNotifyHeartBeat(String caller,
			String userKey, int function, int interval);
	
	/**
	 * 设置时区信息
	 * */
	protected native static int TalletroBellQuerySetTimeZone(String caller,
			String userKey, int function, int timezone,int enableAlarm);
	
	/**
	 * app主动结束呼叫信息
	 * */
	protected native static int TalletroBellQueryControlAppInitiativeHangup(String caller,
			String userKey, int function);
	
	/**
	 * 获取门铃信息
	 * */
	protected native static int TalletroBellQueryDeviceConfigInformation(String caller,
			String userKey, int function);
	
	/**
	 * app 设置语言信息
	 * */
	protected native static int TalletroBellQuerySetDeviceLanguage(String caller,
			String userKey, int function, int language);
	
	/**
	 * 设置PIR参数
	 * */
	protected native static int TalletroBellQuerySetPIRConfigInformation(String caller,
			String userKey, int function,int pir_control,int pir_sensitivity,int pir_distance,int pir_duration);
	
	/**
	 * webrtc方式播放mp4
	 * @param IPC_device_id
	 * @param url
	 */
	protected native static int changeReplay(String IPC_device_id,String url);
	
	/**
	 * webrtc 方式切换到实时状态
	 * @param IPC_device_id
	 * @param url
	 */
	protected native static int changePlay(String IPC_device_id,String url);
	
	/**
	 * webrtc 方式播放自定义回调数据
	 * @param IPC_device_id
	 * @param url
	 */
	protected native static int queryHistory(String IPC_device_id,String url);
	
	/**
	 * webrtc 方式切换到 自定义回调数据
	 * @param IPC_device_id
	 * @param url
	 * @param frame
	 */
	protected native static int changeHistory(String IPC_device_id,String url, long frame);
}
