/*
 * Maps each BiometricAuthenticationGroupSetting ordinal to a switch case number: FACE_BIO gives 1,
 * FINGER_PRINT_AND_GESTURE_CODE gives 2, and any other constant reads 0 from the zero-filled
 * array.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment;

import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationGroupSetting;

//自动生成类, 切换类型判断
public final class BiometricAuthenticationGroupSettingSwitchMap {
	public static final int[] groupSettingMap;
	static {
		int[] map = new int[BiometricAuthenticationGroupSetting.values().length];
		map[BiometricAuthenticationGroupSetting.FACE_BIO.ordinal()] = 1;
		map[BiometricAuthenticationGroupSetting.FINGER_PRINT_AND_GESTURE_CODE.ordinal()] = 2;
		groupSettingMap = map;
	}
}
