/*
 * Holds three auth mode codes as public static final strings; the class has no instance state.
 */
package com.jalvevia.cassdk.model;

public class IdentityMode {
    /**
     * 四要素密码.
     */
    public static final String MODE_4INFO_PASSWD = "P031";

    /**
     * 四要素拍照.
     */
    public static final String MODE_4INFO_PHOTO = "P053";

    /**
     * 二要素.
     */
    public static final String MODE_2INFO_PHOTO = "P143";
}
