/*
 * Builds two lookup tables over BiometricAuthenticationSettingItemType ordinals for switching on
 * the setting item type. Each is built once in the static block, and a constant not assigned reads
 * 0.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment;

import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationSettingItemType;

//自动生成类, 切换类型判断
public final class BiometricAuthenticationSettingItemTypeSwitchMap {
	public static final int[] settingItemTypeAltMap;
	public static final int[] settingItemTypeMap;
	static {
		// EDIT_GESTURE_CODE, PROTECT_SETTING and PROTECT_DURATION_SETTING become cases 1 to 3,
		// while gesture and fingerprint items are numbered only in the alt table.
		int[] map = new int[BiometricAuthenticationSettingItemType.values().length];
		map[BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE.ordinal()] = 1;
		map[BiometricAuthenticationSettingItemType.PROTECT_SETTING.ordinal()] = 2;
		map[BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING.ordinal()] = 3;
		settingItemTypeMap = map;
		int[] alt = new int[BiometricAuthenticationSettingItemType.values().length];
		alt[BiometricAuthenticationSettingItemType.GESTURE_CODE.ordinal()] = 1;
		alt[BiometricAuthenticationSettingItemType.FINGER_PRINT.ordinal()] = 2;
		settingItemTypeAltMap = alt;
	}
}
