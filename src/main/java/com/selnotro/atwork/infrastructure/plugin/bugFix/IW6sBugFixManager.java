/*
 * Plugin contract for three data repairs, covering the workbench refresh check, session top and
 * shield data, and a settings table key conflict, plus a version-based check for the first.
 */
package com.selnotro.atwork.infrastructure.plugin.bugFix;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

public interface IW6sBugFixManager extends WorkplusPlugin {

    /**
     * 强制检查工作台bug修复
     * */
    void fixedForcedCheckAppRefresh();

    /**
     * 会话置顶和屏蔽状态bug修复
     * */
    boolean fixedSessionTopAndShieldData();

    /**
     * 敏捷版本设置表迁移后主键冲突问题
     * */
    void fixedSettingDbPrimaryKeyInMinjieVersion();

    /**
     * 检测是否需要强制检查工作台bug修复
     *
     */
    boolean isNeedForcedCheckAppRefresh(String newVersion);
}
