/*
 * Two lookup tables over FaceBioSetting ordinals: faceBioSettingMap numbers only FACE_LOGIN as 1,
 * while faceBioSettingAltMap numbers FACE_LOGIN, CHANGE_FACE_NEGATIVE and EXPERIENCE_FACE as 1 to
 * 3.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter;

import com.selnotro.atwork.modules.biometricAuthentication.model.FaceBioSetting;

//自动生成类, 切换类型判断
public final class FaceBioSettingSwitchMap {
	public static final int[] faceBioSettingAltMap;
	public static final int[] faceBioSettingMap;
	static {
		int[] map = new int[FaceBioSetting.values().length];
		map[FaceBioSetting.FACE_LOGIN.ordinal()] = 1;
		faceBioSettingMap = map;
		// Uses a separate array so these values never overwrite faceBioSettingMap.
		int[] alt = new int[FaceBioSetting.values().length];
		alt[FaceBioSetting.FACE_LOGIN.ordinal()] = 1;
		alt[FaceBioSetting.CHANGE_FACE_NEGATIVE.ordinal()] = 2;
		alt[FaceBioSetting.EXPERIENCE_FACE.ordinal()] = 3;
		faceBioSettingAltMap = alt;
	}
}
