package com.selnotro.atwork.infrastructure.plugin.monitor.tingyun;

import android.content.Context;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

/**
 * setLicenseKey and withLocationServiceEnabled return ITingyunPlugin, so setup calls can be
 * chained before start.
 */
public interface ITingyunPlugin extends WorkplusPlugin {

    /**
     *
     * @param licenseKey 听云KEY
     */
    ITingyunPlugin setLicenseKey(String licenseKey);

    /**
     * 用户ID设置
     * @param userId 用户ID
     */
    void setUserId(String userId);

    void start(Context context);

    /**
     * true == 自动采集定位信息
     * @param enable
     */
    ITingyunPlugin withLocationServiceEnabled(boolean enable);
}
