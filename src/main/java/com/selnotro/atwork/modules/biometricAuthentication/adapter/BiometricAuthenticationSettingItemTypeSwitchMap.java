/*
 * Builds four lookup tables over BiometricAuthenticationSettingItemType ordinals, each with its
 * own case numbering for a different switch on the same enum. All four are built once in the
 * static block, and a constant left out of a table reads 0 there.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter;

import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationSettingItemType;

//自动生成类, 切换类型判断
public final class BiometricAuthenticationSettingItemTypeSwitchMap {
	public static final int[] settingItemTypeAltMap;
	/**
	 * Covers five constants: FINGER_PRINT is 1, GESTURE_CODE is 2, EDIT_GESTURE_CODE is 3,
	 * PROTECT_SETTING is 4 and PROTECT_DURATION_SETTING is 5; FINGER_PRINT and GESTURE_CODE are
	 * numbered in the reverse order from the gesture-first maps.
	 */
	public static final int[] settingItemTypeProtectMap;
	/**
	 * Numbers only the edit and protect items from 1 to 3, so GESTURE_CODE and FINGER_PRINT read 0
	 * here.
	 */
	public static final int[] settingItemTypeDurationMap;
	public static final int[] settingItemTypeMap;
	static {
		int[] map = new int[BiometricAuthenticationSettingItemType.values().length];
		map[BiometricAuthenticationSettingItemType.GESTURE_CODE.ordinal()] = 1;
		map[BiometricAuthenticationSettingItemType.FINGER_PRINT.ordinal()] = 2;
		settingItemTypeMap = map;
		// Built as a fresh array with the same numbering as settingItemTypeMap, so the two fields
		// never share storage.
		int[] alt = new int[BiometricAuthenticationSettingItemType.values().length];
		alt[BiometricAuthenticationSettingItemType.GESTURE_CODE.ordinal()] = 1;
		alt[BiometricAuthenticationSettingItemType.FINGER_PRINT.ordinal()] = 2;
		settingItemTypeAltMap = alt;
		int[] protectAlt = new int[BiometricAuthenticationSettingItemType.values().length];
		protectAlt[BiometricAuthenticationSettingItemType.FINGER_PRINT.ordinal()] = 1;
		protectAlt[BiometricAuthenticationSettingItemType.GESTURE_CODE.ordinal()] = 2;
        protectAlt[BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE.ordinal()] = 3;

        protectAlt[BiometricAuthenticationSettingItemType.PROTECT_SETTING.ordinal()] = 4;
        protectAlt[BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING.ordinal()] = 5;
		settingItemTypeProtectMap = protectAlt;
		int[] durationMap = new int[BiometricAuthenticationSettingItemType.values().length];
		durationMap[BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE.ordinal()] = 1;
		durationMap[BiometricAuthenticationSettingItemType.PROTECT_SETTING.ordinal()] = 2;
		durationMap[BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING.ordinal()] = 3;
		settingItemTypeDurationMap = durationMap;
	}
}
