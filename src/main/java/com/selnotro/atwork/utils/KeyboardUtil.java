package com.selnotro.atwork.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.biometric.BiometricManager;

import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Session;
import com.velbevan.newland.workplus.R;

/**
 * The soft keyboard, the "permission denied" dialogs, the phone's call state and a few text helpers
 * of the chat input.
 */
public class KeyboardUtil {

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(Activity activity) {
        if (null == activity) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View view = null != focus ? focus : activity.getWindow().getDecorView();
        getInputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (null == activity || null == view) {
            return;
        }
        getInputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    public static void showKeyboard(Activity activity, View view) {
        if (null == activity || null == view) {
            return;
        }
        view.requestFocus();
        getInputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Activity activity, View view) {
        showKeyboard(activity, view);
    }

    /**
     * A dialog that says the permission is missing and offers the app's system settings, where it
     * can be granted; not shown yet.
     */
    public static AtworkAlertDialog createPermissionAlertDialog(Context context, String permission) {
        AtworkAlertDialog dialog = new AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE);
        dialog.setContent(context.getString(R.string.permission_denied_alert, permissionName(permission)))
                .setPositiveButtonTextRes(R.string.go_to_setting)
                .setOnPositiveButtonClickListener(alert -> openAppSettings(context));
        return dialog;
    }

    /** Shows the permission dialog and returns it. */
    public static AtworkAlertDialog showPermissionDialog(Context context, String permission) {
        AtworkAlertDialog dialog = createPermissionAlertDialog(context, permission);
        dialog.show();
        return dialog;
    }

    public static void showPermissionAlert(Context context, String permission) {
        showPermissionDialog(context, permission);
    }

    public static void showPermissionDenied(Context context, String permission) {
        showPermissionDialog(context, permission);
    }

    public static void showPermissionDeniedAlert(Context context, String permission) {
        showPermissionDialog(context, permission);
    }

    public static void showDeniedPermissionAlert(Context context, String permission) {
        showPermissionDialog(context, permission);
    }

    public static void showPermissionDeniedDialog(Context context, String permission) {
        showPermissionDialog(context, permission);
    }

    public static void showPermissionDeniedTip(Context context, String permission) {
        showPermissionDialog(context, permission);
    }

    public static void showPermissionSettings(Context context, String permission) {
        showPermissionDialog(context, permission);
    }

    public static void alertPermissionDenied(Context context, String permission) {
        showPermissionDialog(context, permission);
    }

    /** A dialog with one message and the usual buttons; not shown yet. */
    public static AtworkAlertDialog createMessageDialog(Context context, String message) {
        AtworkAlertDialog dialog = new AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE);
        dialog.setContent(message);
        return dialog;
    }

    /** The permission's own name, "CAMERA" for "android.permission.CAMERA". */
    static String permissionName(String permission) {
        if (null == permission) {
            return "";
        }
        return permission.substring(permission.lastIndexOf('.') + 1);
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether the phone can check the user's fingerprint (or other biometric) now. */
    public static boolean isAvailable(Context context) {
        return BiometricManager.BIOMETRIC_SUCCESS == BiometricManager.from(context).canAuthenticate();
    }

    /** Whether the settings entry has news to show; nothing in the app raises one. */
    public static boolean hasSettingNotice(Context context) {
        return false;
    }

    /** Whether the phone is in a call (ringing or off the hook); false when that can't be read. */
    public static boolean isPhoneCalling() {
        Context context = BaseApplicationLike.baseContext;
        if (null == context) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return null != telephonyManager && TelephonyManager.CALL_STATE_IDLE != telephonyManager.getCallState();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isSystemCalling() {
        return isPhoneCalling();
    }

    public static boolean isHandlingSystemCall() {
        return isPhoneCalling();
    }

    /** The session's name, or its id when it has none. */
    public static String getSessionName(Session session) {
        return TextUtils.isEmpty(session.name) ? session.identifier : session.name;
    }

    /**
     * The title with the first placeholder from index on replaced by the string resource, such as
     * "[语音]" by the localized "[Voice]".
     */
    public static CharSequence buildVoiceTitle(int fromIndex, String title, String placeholder, int resId) {
        if (null == title) {
            return "";
        }
        int index = title.indexOf(placeholder, fromIndex);
        if (index < 0) {
            return title;
        }
        String replacement = BaseApplicationLike.baseContext.getString(resId);
        return title.substring(0, index) + replacement + title.substring(index + placeholder.length());
    }

    /** The localized "@All" of the input, as the message protocol writes it: "@all". */
    public static String replaceAtAll(String message) {
        String atAll = "@" + BaseApplicationLike.baseContext.getString(R.string.at_all_group);
        return null == message ? null : message.replace(atAll, "@all");
    }

    /** The "@name " mention drawn as a picture, to stand in the input as one piece. */
    public static Bitmap createAtBitmap(Context context, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1A98FF"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
