/*
 * Holds one string value, null until set; setValue returns this for chaining.
 */
package com.selnotro.atwork.infrastructure.support;

public class TextOption {
    private String value;

    public String getValue() {
        return value;
    }

    public TextOption setValue(String value) {
        this.value = value;
        return this;
    }
}
