package com.selnotro.atwork.infrastructure.utils;

public class EnumUtils {

    /** The constant of that name, or null for none (or a null name). */
    public static <T extends Enum<T>> T lookUp(Class<T> enumClass, String name) {
        if (null == name) {
            return null;
        }
        try {
            return Enum.valueOf(enumClass, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static <T extends Enum<T>> T parseEnum(Class<T> enumClass, String name) {
        return lookUp(enumClass, name);
    }
}
