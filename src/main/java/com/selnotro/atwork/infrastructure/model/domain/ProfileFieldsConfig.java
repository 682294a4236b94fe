/*
 * Holds the profile screen's field configuration as a fixed JSON array string, and the caller must
 * parse it itself. Each object names a property (avatar, name, qr_code, gender, birthday) and
 * gives two display labels, the visible and modifiable flags and a sort_order. There are five
 * entries, with sort_order running from 1 to 5 in the same order as the array, and all are visible
 * and modifiable. Changing an entry's sort_order or its place in the string changes what the
 * profile shows and in what order, and nothing here checks that the JSON stays well formed.
 */
package com.selnotro.atwork.infrastructure.model.domain;

/**
 * 用户信息 field 配置
 */
public final class ProfileFieldsConfig {

    //更改 fieldsJson 的属性可调整 用户信息 展示的内容顺序
    private static String fieldsJson =
            "[\n" +
                    "{\n" +
                    "\"property\": \"avatar\",\n" +
                    "\"name\": \"头像\",\n" +
                    "\"alias\": \"头像\",\n" +
                    "\"visible\": true,\n" +
                    "\"modifiable\": true,\n" +
                    "\"sort_order\": 1\n" +
                    "},\n" +
                    "{\n" +
                    "\"property\": \"name\",\n" +
                    "\"name\": \"姓名\",\n" +
                    "\"alias\": \"姓名\",\n" +
                    "\"visible\": true,\n" +
                    "\"modifiable\": true,\n" +
                    "\"sort_order\": 2\n" +
                    "},\n" +
                    "{\n" +
                    "\"property\": \"qr_code\",\n" +
                    "\"name\": \"二维码名片\",\n" +
                    "\"alias\": \"二维码名片\",\n" +
                    "\"visible\": true,\n" +
                    "\"modifiable\": true,\n" +
                    "\"sort_order\": 3\n" +
                    "},\n" +
                    "{\n" +
                    "\"property\": \"gender\",\n" +
                    "\"name\": \"性别\",\n" +
                    "\"alias\": \"性别\",\n" +
                    "\"visible\": true,\n" +
                    "\"modifiable\": true,\n" +
                    "\"sort_order\": 4\n" +
                    "},\n" +
                    "{\n" +
                    "\"property\": \"birthday\",\n" +
                    "\"name\": \"生日\",\n" +
                    "\"alias\": \"生日\",\n" +
                    "\"visible\": true,\n" +
                    "\"modifiable\": true,\n" +
                    "\"sort_order\": 5\n" +
                    "}\n" +
                    "]";

    /**
     * Returns the same static string on every call, with no parsing or copying, so each caller
     * does its own JSON decoding.
     */
    public static final String getFieldsJson() {
        return fieldsJson;
    }
}
