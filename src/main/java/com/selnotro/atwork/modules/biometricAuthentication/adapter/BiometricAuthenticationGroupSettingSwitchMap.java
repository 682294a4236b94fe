/*
 * Lookup table indexed by BiometricAuthenticationGroupSetting ordinal that gives a case number for
 * switching on that enum: FACE_BIO is 1 and FINGER_PRINT_AND_GESTURE_CODE is 2.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter;

import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationGroupSetting;

//自动生成类, 切换类型判断
public final class BiometricAuthenticationGroupSettingSwitchMap {
	public static final int[] groupSettingMap;
	static {
		// Has one slot per constant, and any constant not set below reads 0.
		int[] map = new int[BiometricAuthenticationGroupSetting.values().length];
		map[BiometricAuthenticationGroupSetting.FACE_BIO.ordinal()] = 1;
		map[BiometricAuthenticationGroupSetting.FINGER_PRINT_AND_GESTURE_CODE.ordinal()] = 2;
		groupSettingMap = map;
	}
}
