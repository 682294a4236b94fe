/*
 * Shared string keys and actions for intents, plus numeric error codes. The keys, actions and
 * codes are static but not final, so any code can reassign them and every reader then sees the new
 * value; only the four IM state strings are final constants.
 */
package com.selnotro.atwork.infrastructure.support;

public class IntentConstants {
	public static String infoIntentKey = "IM_INFO_INTENT";
	public static String errorKey = "IM_ERROR";
	public static String okKey = "IM_OK";
	public static String statusKey = "IM_STATUS";

	/**
	 * Action and extra key for a broadcast that carries a toast message string.
	 */
	public static String toastAction = "ACTION_TOAST";
	public static String toastDataKey = "DATA_TOAST_STRING";

	/** 网络错误 */
	public static int errorCodeNetwork  = 10011;
	/** 网络超时 */
	public static int errorCodeTimeout  = 10012;
	/** 服务器错误 */
	public static int errorCodeServer   = 10013;


	/** 授权错误 */
	public static int errorCodeAuth = 201112;

	/** token 解析失败 */
	public static int errorCodeToken = 201102;
	/** 版本过低 */
	public static int errorCodeVersion = 21002;

	/** 设备变更拦截 */
	public static int errorCodeDevice = 201700;

    /** URI管控拦截 */
    public static int errorCodeLimit = 202401;

    /** Broadcast of the message service's connection state, and its values. */
    public static final String ACTION_IM_STATE = "ACTION_IM_STATE";

    public static final String EXTRA_IM_STATE = "EXTRA_IM_STATE";

    public static final String IM_STATE_ERROR = "IM_STATE_ERROR";

    public static final String IM_STATE_NORMAL = "IM_STATE_NORMAL";
}
