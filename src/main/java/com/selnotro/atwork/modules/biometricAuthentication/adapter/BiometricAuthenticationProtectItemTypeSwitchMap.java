/*
 * Lookup table from a BiometricAuthenticationProtectItemType ordinal to a case number from 1 to 9,
 * read as protectItemTypeMap[type.ordinal()] when switching on the protected item type.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter;

import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType;

//自动生成类, 切换类型判断
public final class BiometricAuthenticationProtectItemTypeSwitchMap {
	public static final int[] protectItemTypeMap;
	static {
		// Sized from values() so every ordinal indexes in range; any constant not assigned below
		// reads 0, which matches none of cases 1 to 9.
		int[] map = new int[BiometricAuthenticationProtectItemType.values().length];
		map[BiometricAuthenticationProtectItemType.IM.ordinal()] = 1;
		map[BiometricAuthenticationProtectItemType.CONTACT.ordinal()] = 2;
		map[BiometricAuthenticationProtectItemType.WORKBENCH.ordinal()] = 3;
		map[BiometricAuthenticationProtectItemType.APP.ordinal()] = 4;
		map[BiometricAuthenticationProtectItemType.ME.ordinal()] = 5;
		map[BiometricAuthenticationProtectItemType.WALLET.ordinal()] = 6;
		map[BiometricAuthenticationProtectItemType.CIRCLE.ordinal()] = 7;
		map[BiometricAuthenticationProtectItemType.EMAIL.ordinal()] = 8;
		map[BiometricAuthenticationProtectItemType.DROPBOX.ordinal()] = 9;
		protectItemTypeMap = map;
	}
}
