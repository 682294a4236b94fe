/*
 * Names two voice SDK kinds, in ordinal order ALIYUN then UNKNOWN.
 */
package com.selnotro.atwork.infrastructure.support;

public enum VoiceTypeSdk {
    ALIYUN,
    UNKNOWN;
}
