/*
 * Puts launcher shortcuts on the home screen that open an activity of this app, tagging the launch
 * intent with the extra "request" set to SHORTCUT_FLAG. createShortCut sends the legacy
 * INSTALL_SHORTCUT broadcast. addShortCutFor8 builds a ShortcutInfo and asks ShortcutManager to
 * pin it, with ShortcutReceiver as the callback target, and exitShortCutFor8 scans the pinned
 * shortcuts by label. A reflective call to a vendor PermissionManager's canSendBroadcast gives a
 * yes or no answer, and false on any failure.
 */
package com.jalvevia.cassdk.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.List;

public class ShortcutUtil {

    public static final int SHORTCUT_FLAG = 900;

    public static void createShortCut(Context context, int iconId, String appName, String className, Bundle extras) {
        Intent intent = new Intent();
        // className must be a full class name inside this app's package, because it is combined
        // with context.getPackageName().
        ComponentName componentName = new ComponentName(context.getPackageName(), className);//跳转到目标Activity
        intent.setComponent(componentName);
        intent.putExtra("request", SHORTCUT_FLAG);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // NEW_TASK makes the launch open its own task; EXCLUDE_FROM_RECENTS keeps it out of the
        // recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        //创建快捷方式的Intent
        Intent shortcut = new Intent();
        //执行动作标识
        shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        //创建快捷方式图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, iconId);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        //赋值
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
        // Nothing reports back whether the launcher created the shortcut.
        context.sendBroadcast(shortcut);
    }
    /**
     * 检测华为手机是否允许创建桌面快捷方式
     */
    public static boolean canAddShortCutForHuaWei(Context context) {
        // Any failure, such as the class being absent on a device, returns false; the check is
        // made with an empty Intent.
        try {
            Class clazz = Class.forName("com.huawei.hsm.permission.PermissionManager");
            Object obj = clazz.newInstance();
            Method canSendBroadcast_Method = clazz.getDeclaredMethod("canSendBroadcast", Context.class, Intent.class);
            canSendBroadcast_Method.setAccessible(true);
            boolean canSendBroadcast = (boolean) canSendBroadcast_Method.invoke(obj, context, new Intent());
            LogUtil.d("华为手机桌面创建权限=" + canSendBroadcast);
            return canSendBroadcast;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Android8.0添加到桌面
     */
    public static void addShortCutFor8(Context context, int logoResId, String shortcutName, Class cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null)
            intent.putExtras(extras);
        addShortCutFor8(context, logoResId, shortcutName, intent);
    }

    /**
     * Android8.0添加到桌面: the shortcut starts intent as a VIEW intent
     */
    public static void addShortCutFor8(Context context, int logoResId, String shortcutName, Intent intent) {

        // ShortcutManager exists only from API 26, so callers must gate this call on the SDK
        // level.
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);

        //判断当前启动器（手机Home界面）是否支持固定快捷方式。
        boolean isSupportPinned = shortcutManager.isRequestPinShortcutSupported();
        LogUtil.d("启动器是否支持固定快捷方式: " + isSupportPinned);

        // When pinning is unsupported, the method returns without any signal to the caller.
        if (isSupportPinned) {

            intent.putExtra("request", SHORTCUT_FLAG);
            // ShortcutInfo.Builder rejects an intent with no action, so ACTION_VIEW is set here.
            intent.setAction(Intent.ACTION_VIEW);

            // shortcutName serves as the shortcut id and both labels, so pinning the same name
            // again reuses one id.
            ShortcutInfo info = new ShortcutInfo.Builder(context,shortcutName).setIcon(Icon.createWithResource(context, logoResId))
                    .setShortLabel(shortcutName)
                    .setLongLabel(shortcutName)
                    .setIntent(intent)
                    .build();

            Intent pinnedShortcutCallBackIntent = new Intent(context, ShortcutReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT makes all requests share one PendingIntent;
            // FLAG_IMMUTABLE is required when targeting API 31 and above.
            PendingIntent callbackIntent = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallBackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            shortcutManager.requestPinShortcut(info, callbackIntent.getIntentSender());
        }
    }


    /**
     * 去获取 当前应用的快捷方式是否存在在桌面上
     *
     * @param context      上下文
     * @param shortcutName 快捷方式名称
     * @return 是否存在  存在 "true" 不存在 "false"
     */
    public static boolean exitShortCutFor8(Context context, String shortcutName) {
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
        for (ShortcutInfo shortcutInfo : pinnedShortcuts) {
            // Matches on the short label, which addShortCutFor8 sets to the shortcut name.
            if (shortcutName.equals(shortcutInfo.getShortLabel()))
                return true;
        }
        return false;
    }

    /**
     * Receives the pin result broadcast and only logs it.
     */
    public static class ShortcutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("onReceive: 固定快捷方式的回调 ");
        }
    }


}
