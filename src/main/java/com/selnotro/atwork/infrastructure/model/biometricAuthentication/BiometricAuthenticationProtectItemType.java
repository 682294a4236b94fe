package com.selnotro.atwork.infrastructure.model.biometricAuthentication;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of the app a biometric check can protect. A screen of a protected part carries the
 * part's tag ("biometric_" and the name in lower case).
 */
public enum BiometricAuthenticationProtectItemType {
    IM, CONTACT, WORKBENCH, APP, ME, WALLET, CIRCLE, EMAIL, DROPBOX;

    private static final String TAG_PREFIX = "biometric_";

    /** The item's bit in the stored set of protected items: 1, 2, 4 ... by declaration order. */
    public int intValue() {
        return 1 << ordinal();
    }

    /** The tag screens of this part carry. */
    public String transferToActivityTag() {
        return TAG_PREFIX + name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The part a tag or a name (case-insensitive) names; null for anything else. */
    public static BiometricAuthenticationProtectItemType fromValue(String value) {
        if (null == value) {
            return null;
        }
        String name = value.startsWith(TAG_PREFIX) ? value.substring(TAG_PREFIX.length()) : value;
        for (BiometricAuthenticationProtectItemType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    public static List<BiometricAuthenticationProtectItemType> getAllItem() {
        List<BiometricAuthenticationProtectItemType> items = new ArrayList<>();
        for (BiometricAuthenticationProtectItemType type : values()) {
            items.add(type);
        }
        return items;
    }
}
