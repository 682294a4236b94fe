/*
 * Answers a web request for screen geometry. It measures the display size, the status bar height,
 * the navigation bar height and the activity's statusBarOffset, and converts each from pixels to
 * dp. It returns them as strings inside a MobileSize JSON object with code "0". Every value is
 * recomputed on each call.
 */
package com.jalvevia.cassdk.jsbridge;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.model.MobileSize;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;
import com.jalvevia.cassdk.utils.DensityUtil;

public class DeviceSizeHandler implements BridgeHandler {
    public final WebViewActivity activity;

    public DeviceSizeHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        MobileSize mobileSize = new MobileSize();
        MobileSize.MobileData mobileData = new MobileSize.MobileData();
        mobileSize.setCode("0");
        mobileSize.setMsg("操作成功");

        //计算屏幕尺寸
        Activity a = activity;
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size in pixels; height and width are then
        // converted to dp through DensityUtil.px2dp.
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        mobileData.setHeight(DensityUtil.px2dp(a, screenHeight) + "");
        //计算屏幕的宽度
        int screenWidth = dm.widthPixels;
        mobileData.setWidth(DensityUtil.px2dp(a, screenWidth) + "");
        //计算状态栏高度
        StringBuilder sb = new StringBuilder();
        a = activity;
        //获取status_bar_height资源的ID
        int resourceId = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            screenHeight = a.getResources().getDimensionPixelSize(resourceId);
        } else {
            screenHeight = 0;
        }
        // Appending "" only turns the converted number into a String; the other + "" conversions
        // do the same.
        mobileData.setStatusBarHeight(sb.append(DensityUtil.px2dp(a, screenHeight)).append("").toString());
//        计算底部白线高度
        sb = new StringBuilder();
        a = activity;
        // Reset so that a device with no navigation bar, or no navigation_bar_height resource,
        // reports 0 instead of the status bar height left in this variable.
        screenHeight = 0;
        if (CardUtils.hasNavigationBar(a)) {
            Resources rs = a.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                screenHeight = rs.getDimensionPixelSize(id);
            }
        }
        mobileData.setBottomWhiteSpace(sb.append(DensityUtil.px2dp(a, screenHeight)).append("").toString());
        // The top bar height comes from the activity's statusBarOffset field rather than from a
        // resource lookup.
        mobileData.setTopBarHeight((DensityUtil.px2dp(activity,activity.statusBarOffset)+""));
        // Tab bar height is always sent as an empty string.
        mobileData.setTabbarHeight("");
        mobileSize.setData(mobileData);
        function.onCallBack(new Gson().toJson(mobileSize));

    }


}
