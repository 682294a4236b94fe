package cn.galtatix.common.lib.util;

/**
 * Text clean-up for form input.
 */
public class StringUtils {

    /**
     * The text without surrounding blanks; null stays null.
     */
    public static String normalize(String text) {
        return text == null ? null : text.trim();
    }
}
