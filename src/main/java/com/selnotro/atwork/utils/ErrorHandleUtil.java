package com.selnotro.atwork.utils;

import android.text.TextUtils;

import com.velbevan.newland.workplus.R;

/**
 * Turns a failed request's code and message into what the user is told. A network failure (a
 * negative code, or an HTTP status of 500 and above) is always handled with the network error
 * toast; a module's request also shows the server's message. The answer says whether the user
 * has been told, so that a caller may fall back to its own handling when nothing was shown.
 */
public class ErrorHandleUtil {

    public enum Module {
        BingPost, FaceBio, Group, Qrcode, Voip, WalletModifyPwd, WalletPay, WalletSetInfo
    }

    public static boolean isNetworkError(int errorCode) {
        return errorCode < 0 || errorCode >= 500;
    }

    public static boolean handleNetworkError(int errorCode, String errorMsg) {
        if (isNetworkError(errorCode)) {
            ToastUtil.showToast(R.string.network_error);
            return true;
        }
        return false;
    }

    public static boolean handleError(int errorCode, String errorMsg) {
        return handleNetworkError(errorCode, errorMsg);
    }

    public static boolean handleBaseError(int errorCode, String errorMsg) {
        return handleError(errorCode, errorMsg);
    }

    public static boolean handleErrorCode(int errorCode, String errorMsg) {
        return handleError(errorCode, errorMsg);
    }

    public static boolean handleUserError(int errorCode, String errorMsg) {
        return handleError(errorCode, errorMsg);
    }

    public static boolean handleEmployeeError(int errorCode, String errorMsg) {
        return handleError(errorCode, errorMsg);
    }

    public static boolean handleError(Module module, int errorCode, String errorMsg) {
        return handleModuleError(module, errorCode, errorMsg);
    }

    public static boolean handleModuleError(Module module, int errorCode, String errorMsg) {
        if (handleNetworkError(errorCode, errorMsg)) {
            return true;
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(errorMsg);
            return true;
        }
        return false;
    }
}
