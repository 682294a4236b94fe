/*
 * Two FaceBioSetting ordinal tables, each numbering one constant as case 1: FACE_LOGIN in
 * faceBioSettingMap and CHANGE_FACE_NEGATIVE in faceBioSettingAltMap; all other constants read 0.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment;

import com.selnotro.atwork.modules.biometricAuthentication.model.FaceBioSetting;

//自动生成类, 切换类型判断
public final class FaceBioSettingSwitchMap {
	public static final int[] faceBioSettingAltMap;
	public static final int[] faceBioSettingMap;
	static {
		int[] map = new int[FaceBioSetting.values().length];
		map[FaceBioSetting.FACE_LOGIN.ordinal()] = 1;
		faceBioSettingMap = map;
		int[] alt = new int[FaceBioSetting.values().length];
		alt[FaceBioSetting.CHANGE_FACE_NEGATIVE.ordinal()] = 1;
		faceBioSettingAltMap = alt;
	}
}
