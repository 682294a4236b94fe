package com.selnotro.atwork.infrastructure.support;

import android.content.Context;

/**
 * Holds session timing, an idle timeout of 120000 ms and a maximum duration of 1800000 ms, with
 * validation on by default.
 */
public class SessionConfig {
    // 空闲超时时间（毫秒）
    private long idleTimeout = 120000; // 2分钟

    // 绝对最大时间（毫秒）
    private long maxDuration = 1800000; // 30分钟

    // 是否启用会话验证
    private boolean enabled = true;

    // Getters and Setters
    public long getIdleTimeout() {
        return idleTimeout;
    }

    public long getMaxDuration(Context context) {
        // When AppConstants.maxDurationFlag is enabled, the maximum is reported as 0 instead of
        // 1800000.
        if (AppConstants.maxDurationFlag.isEnabled()) {
            return 0;
        }

        return maxDuration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
