/*
 * A mutable holder for one string key and one string value; both can be changed after
 * construction, and neither is checked for null.
 */
package com.selnotro.atwork.modules.chat.util;

public final class KeyValuePair {
    private String key;

    private String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
