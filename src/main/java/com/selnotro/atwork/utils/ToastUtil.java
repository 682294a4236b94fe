/*
 * Every entry point ends in showToast(String), which posts the toast to the main thread using the
 * application context; the resource overloads first format the string, and the other names only
 * forward.
 */
package com.selnotro.atwork.utils;

import android.content.Context;
import android.widget.Toast;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

/**
 * Short toasts on the main thread, from a text or a string resource with its format arguments.
 */
public class ToastUtil {

    public static void showToast(String text) {
        final Context context = BaseApplicationLike.baseContext;
        // Nothing is shown before the application context is set, or for null text.
        if (null == context || null == text) {
            return;
        }
        // Posting to the main thread lets background callers use it, since a toast needs a looper
        // thread.
        BaseApplicationLike.runOnMainThread(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(int resId, Object... formatArgs) {
        Context context = BaseApplicationLike.baseContext;
        if (null == context) {
            return;
        }
        // formatArgs fill the resource's placeholders through getString; the single-argument
        // aliases below pass none.
        showToast(context.getString(resId, formatArgs));
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void showTextToast(String text) {
        showToast(text);
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    public static void showToastMessage(String text) {
        showToast(text);
    }

    public static void toast(String text) {
        showToast(text);
    }

    public static void toast(int resId) {
        showToast(resId);
    }

    public static void showRes(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showFailToast(int resId) {
        showToast(resId);
    }
}
