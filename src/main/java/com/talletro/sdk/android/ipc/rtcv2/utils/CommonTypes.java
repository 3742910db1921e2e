/*
 * Plain int status codes: 0 is success, -1 is a generic failure, and 1 to 7 each name one specific
 * failure reason.
 */
package com.talletro.sdk.android.ipc.rtcv2.utils;

/**
 * Only static constants are declared here. Each value is distinct, so a caller can compare a
 * result with == against any one of them.
 */
public class CommonTypes {

    /**
     * 成功
     */
    public static final int STATUS_CODE_SUCCESS = 0;
    /**
     * 失败
     */
    public static final int STATUS_CODE_FAIL = -1;
    /**
     * 操作失败,未初始化Init
     */
    public static final int STATUS_CODE_NOT_INIT = 1;
    /**
     * 操作失败,未初始化RTC
     */
    public static final int STATUS_CODE_NOT_INIT_RTC = 2;
    /**
     * 操作失败,未注册账号
     */
    public static final int STATUS_CODE_NOT_REGISTER_ACCOUNT = 3;
    /**
     * 注册账号失败
     */
    public static final int STATUS_CODE_REGISTER_ACCOUNT_EXCEPTION = 4;
    /**
     * RTC已初始化
     */
    public static final int STATUS_CODE_ALREADY_INIT_RTC = 5;
    /**
     * RTC parms exception
     */
    public static final int STATUS_CODE_PARAMS_EXCEPTION = 6;
    /**
     * 当前未通话
     */
    public static final int STATUS_CODE_CURRENT_NO_CALL = 7;
}
