/*
 * Checks the lookups that turn a raw code into a constant of MsgCallState, MsgDPIType,
 * MsgReceivedType and IPCGetFrameFunctionType. As the test's name says, each lookup gets one code
 * that finds its constant and one that gets the lookup's fallback constant, so the known and
 * unknown paths of all four are covered.
 */
package com.talletro.sdk.android.ipc.rtcv2;

import static org.junit.Assert.assertEquals;

import com.talletro.sdk.android.ipc.rtcv2.message.messagestate.MsgCallState;
import com.talletro.sdk.android.ipc.rtcv2.message.messagestate.MsgDPIType;
import com.talletro.sdk.android.ipc.rtcv2.message.messagestate.MsgReceivedType;
import com.talletro.sdk.android.ipc.rtcv2.utils.IPCGetFrameFunctionType;

import org.junit.Test;

public class CodeLookupTest {

	@Test
	public void knownCodesFindTheirConstantAndOthersTheFallback() {
		assertEquals(MsgCallState.STATE_TERMINATED, MsgCallState.getMsgCallState(6));
		assertEquals(MsgCallState.STATE_NULL, MsgCallState.getMsgCallState(3));
		assertEquals(MsgDPIType.IPC_RTC_SUPER_DPI, MsgDPIType.getMsgDPIType(3));
		// Code 7 gets no resolution of its own here, so the lookup returns IPC_RTC_UNKNOWN_DPI.
		assertEquals(MsgDPIType.IPC_RTC_UNKNOWN_DPI, MsgDPIType.getMsgDPIType(7));
		assertEquals(MsgReceivedType.HANDLE_RTC_AUDIO_PLAYER_EXCEPTION_TYPE, MsgReceivedType.getMsgReceivedTypeByID(5));
		assertEquals(MsgReceivedType.HANDLE_RTC_NULL_TYPE, MsgReceivedType.getMsgReceivedTypeByID(9));
		assertEquals(IPCGetFrameFunctionType.FRAME_THUMBNAIL_2, IPCGetFrameFunctionType.getSipTypeByRespondCmd(4));
		assertEquals(IPCGetFrameFunctionType.FRAME_PLAY_THUMBNAIL, IPCGetFrameFunctionType.getSipTypeByRespondCmd(0));
	}
}
