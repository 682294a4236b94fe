/*
 * Keeps at most one overlay window in a static field; the first show creates it and dismiss
 * removes it. Both show and dismiss post their work to the main looper, so they may be called from
 * any thread. The window itself is added, updated and removed only on the main thread.
 */
package com.selnotro.atwork.modules.bing.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.selnotro.atwork.biz.bing.util.BingMessageHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity;
import com.selnotro.atwork.modules.bing.component.BingNoticeFloatWindow;

/**
 * The floating notice of a new bing message shown over other screens: one at a time; a tap opens
 * the bing's conversation.
 */
public class NewBingNoticeFloatPopService {

    /**
     * Null whenever no window is attached; isShowing reads this field.
     */
    private static BingNoticeFloatWindow floatWindow;

    public static boolean isShowing() {
        return null != floatWindow;
    }

    public static void show(final ChatPostMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = BaseApplicationLike.baseContext;
            if (null == floatWindow) {
                // Full width, content height, pinned to the top. From Android O (API 26) onward
                // TYPE_APPLICATION_OVERLAY is required in place of TYPE_PHONE. FLAG_NOT_FOCUSABLE
                // leaves key input to the app underneath.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        Build.VERSION_CODES.O <= Build.VERSION.SDK_INT ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                params.gravity = Gravity.TOP;
                floatWindow = new BingNoticeFloatWindow(context);
                floatWindow.setParams(params);
                try {
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(floatWindow, params);
                } catch (RuntimeException e) {
                    // Without the permission to draw over other apps no notice is shown.
                    floatWindow = null;
                    // With the field reset to null, the next show tries to add a window again.
                    return;
                }
            }
            // Set again on every show, so a tap opens the bing of the latest message rather than
            // the first.
            floatWindow.setOnClickListener(v -> {
                context.startActivity(BingDetailActivity.newIntent(context, BingMessageHelper.getBingId(message)));
                BingManager.getInstance().clearCurrentMessage();
            });
            floatWindow.showMessage(message);
        });
    }

    public static void dismiss() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (null != floatWindow) {
                ((WindowManager) BaseApplicationLike.baseContext.getSystemService(Context.WINDOW_SERVICE)).removeView(floatWindow);
                // After this, the next show builds and adds a new window.
                floatWindow = null;
            }
        });
    }
}
