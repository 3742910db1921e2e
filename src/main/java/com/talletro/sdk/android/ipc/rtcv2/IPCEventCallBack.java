/*
 * Turns native RTC events into EventBus events posted on the default bus, so subscribers get them
 * on the poster's thread unless they ask for another mode. For text messages, msgType chooses the
 * event class, and some types also get an API type parsed from the message body. Decoded frames
 * become RGB_565 bitmaps inside video frame events. LogToJava appends raw bytes to a file on
 * external storage.
 */
package com.talletro.sdk.android.ipc.rtcv2;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.talletro.sdk.android.ipc.rtcv2.message.IPCAccountRegisterMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCCallStateMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCOnReceivedMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCVideoFrameMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraAlarmMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraSmartHomeMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.IPCcameraXmlMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.message.XmlMsgEvent;
import com.talletro.sdk.android.ipc.rtcv2.utils.IPCGetFrameFunctionType;
import com.talletro.sdk.android.ipc.rtcv2.utils.IPCLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.greenrobot.eventbus.EventBus;

public class IPCEventCallBack {

	protected static void onMessage(String destURI, int msgType, String msg, int code){
		IPCLog.d("IPCEventCallBack", "onMessage destURI is:" + destURI + ";msgType is:" + msgType + ";msg is:" + msg + ";code is:" + code);
		// Only types 0 to 3 produce events; any other type is logged and dropped.
		switch (msgType) {
		case 0:
			XmlMsgEvent mXmlMsgEvent = new XmlMsgEvent(destURI, msg, code);
            EventBus.getDefault().post(mXmlMsgEvent);
			break;
		case 1:
			IPCcameraXmlMsgEvent mIPCcameraXmlMsgEvent = new IPCcameraXmlMsgEvent(destURI, msg, code);
			// Only camera XML messages get their API type parsed from the body before posting.
			mIPCcameraXmlMsgEvent.setMsgApiType(IPCMsgHandler.parseXMLData(msg));
			EventBus.getDefault().post(mIPCcameraXmlMsgEvent);
			break;
		case 2:
			IPCcameraSmartHomeMsgEvent mIPCcameraSmartHomeMsgEvent = new IPCcameraSmartHomeMsgEvent(destURI, msg, code);
			EventBus.getDefault().post(mIPCcameraSmartHomeMsgEvent);
			break;
		case 3:
			IPCcameraAlarmMsgEvent mIPCcameraAlarmMsgEvent = new IPCcameraAlarmMsgEvent(destURI, msg, code);
			EventBus.getDefault().post(mIPCcameraAlarmMsgEvent);
			break;
		default:
			break;
		}
	}
	
	public static void onJsonMessage(String destURI, int msgType, String msg, int code){
		IPCLog.d("IPCEventCallBack","onJsonMessage destURI is:" + destURI + ";msgType is:" + msgType + ";msg is:" + msg + ";code is:" + code);
		switch (msgType) {
		// JSON messages of type 1 are posted as the same IPCcameraXmlMsgEvent class as XML ones,
		// with parseJsonData filling the API type, so one subscriber receives both formats.
		case 1:
			IPCcameraXmlMsgEvent mIPCcameraXmlMsgEvent = new IPCcameraXmlMsgEvent(destURI, msg, code);
			mIPCcameraXmlMsgEvent.setMsgApiType(IPCMsgHandler.parseJsonData(msg));
            EventBus.getDefault().post(mIPCcameraXmlMsgEvent);
            break;
		default:
            break;
	}
		
	}
	
		
	protected static void onInfo(String callID, int msgType, String msg){
		// Info callbacks are only logged; no event is posted.
		IPCLog.d("IPCEventCallBack","onInfo destURI is:" + callID + ";msgType is:" + msgType + ";msg is:" + msg);
	}
	
	protected static void onRegisterState(String URI, int state, int code){
		IPCLog.d("IPCEventCallBack","onRegisterState destURI is:" + URI + ";state is:" + state + ";code is:" + code);
		IPCAccountRegisterMsgEvent mIPCAccountRegisterMsgEvent = new IPCAccountRegisterMsgEvent(URI,state);
		// The code is set through a setter because the constructor takes only the URI and the
		// state.
		mIPCAccountRegisterMsgEvent.setCallCode(code);
		EventBus.getDefault().post(mIPCAccountRegisterMsgEvent);
	}
	/**
	 * Each frame gets a bitmap of its own, so the bitmap of a posted event keeps its frame while
	 * later frames of any flag or size arrive, from whatever thread.
	 */
	protected static void onYUVFrameReceive(String flag,int type, int key,byte[] data, int size, int width, int height) {
		// Frames whose key is not 0 are ignored without any log.
		if (key == 0) {
			Bitmap mVideoBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			 // The copy reads the whole data array and not size, so data must hold at least
			 // width*height*2 bytes for RGB_565, or copyPixelsFromBuffer throws. For example,
			 // 640x480 needs 614,400 bytes.
			 mVideoBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
			IPCVideoFrameMsgEvent mIPCVideoFrameMsgEvent = new IPCVideoFrameMsgEvent();
			mIPCVideoFrameMsgEvent.setHeight(height);
			mIPCVideoFrameMsgEvent.setmRenderFlag(flag);
			mIPCVideoFrameMsgEvent.setWidth(width);
			mIPCVideoFrameMsgEvent.setmVideoBitmap(mVideoBitmap);
			// The native type code is mapped back to the frame function enum so subscribers can
			// tell which request the frame answers.
			mIPCVideoFrameMsgEvent.setType(IPCGetFrameFunctionType.getSipTypeByRespondCmd(type));
			EventBus.getDefault().post(mIPCVideoFrameMsgEvent);
		}
	}
	
	protected static void onCallState(String destURI, int callState, int code){
		IPCLog.d("IPCEventCallBack","onCallState destURI is:" + destURI + ";callState is:" + callState + ";code is:" + code);
		IPCCallStateMsgEvent mIPCCallStateMsgEvent = new IPCCallStateMsgEvent(destURI,callState,code);
		EventBus.getDefault().post(mIPCCallStateMsgEvent);
	}
	
	protected static void onRtcReceived(String destURI, int rtcType, int stateCode, String content){
		IPCLog.d("IPCEventCallBack","onRtcReceived destURI is:" + destURI + ";rtcType is:" + rtcType + ";stateCode is:" + stateCode + ";content is:" + content);
		// rtcType and stateCode are not constructor arguments, so they are attached with setters
		// before posting.
		IPCOnReceivedMsgEvent mRtcOnReceivedMsgEvent = new IPCOnReceivedMsgEvent(destURI, content);
		mRtcOnReceivedMsgEvent.setRtcType(rtcType);
		mRtcOnReceivedMsgEvent.setStateCode(stateCode);
		EventBus.getDefault().post(mRtcOnReceivedMsgEvent);
	}
	
	
	
	/**
	 * Appends the data plus CRLF to talletro/log.txt on external storage. mkdir creates only the
	 * last directory level. If the file cannot be opened, the method returns silently.
	 */
	protected static void LogToJava(byte[] data){
		Log.d("log_txt","recv stream");
		String endline = "\r\n";//换行
		File sd = Environment.getExternalStorageDirectory();  
		String path = sd.getPath() + "/talletro";
		File file=new  File(path); 
		if  (!file.exists() ){  
		    file.mkdir();  
		}      
		
		String filename = Environment.getExternalStorageDirectory().getPath() + "/talletro/" + "log.txt";
		File recv_file = new File(filename);  
		OutputStream out = null;
		try {
			// The append flag makes every call add to the end of the file rather than replace it.
			out = new FileOutputStream(recv_file, true);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		if (out == null) {
			return;
		}
		try {
			out.write(data);
			out.write(endline.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Closing is in its own try block, so it is still attempted after a failed write.
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
