package cn.galtatix.lib_open.util;

/**
 * The random number a check answers, which the SMS step sends back.
 */
public class RandomNumber {

    private final String value;

    public RandomNumber(String value) {
        this.value = value == null ? "" : value.trim();
    }

    public String value() {
        return value;
    }
}
