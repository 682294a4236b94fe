/*
 * Holds a badge tip, either parsed from a response or built by the static factories, and
 * classifies it by its type string. Each factory goes through create, which makes a fresh Tip, and
 * only the number form carries a num. The is* checks first require a tip with a type, so a
 * response without a tip answers false to all four.
 */
package com.selnotro.atwork.api.sdk.app.model;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A light app's notice badge: a number, a point, a dot, or nothing.
 */
public class LightNoticeData extends BasicResponseJSON {

    public static final String TYPE_NUM = "num";
    public static final String TYPE_POINT = "point";
    public static final String TYPE_DOT = "dot";
    public static final String TYPE_NOTHING = "nothing";

    @SerializedName("tip")
    public Tip tip;

    public static LightNoticeData createDot() {
        return create(TYPE_DOT, null);
    }

    public static LightNoticeData createNothing() {
        return create(TYPE_NOTHING, null);
    }

    public static LightNoticeData createNum(int num) {
        // The count is stored as text, so 5 becomes "5".
        return create(TYPE_NUM, String.valueOf(num));
    }

    private static LightNoticeData create(String type, String num) {
        LightNoticeData data = new LightNoticeData();
        data.tip = new Tip();
        data.tip.type = type;
        data.tip.num = num;
        return data;
    }

    /**
     * False when the tip or its type is missing; a type string outside the four constants still
     * counts as valid but matches none of the is* checks.
     */
    public boolean isValid() {
        return tip != null && tip.type != null;
    }

    public boolean isNum() {
        return isValid() && TYPE_NUM.equals(tip.type);
    }

    public boolean isPoint() {
        return isValid() && TYPE_POINT.equals(tip.type);
    }

    public boolean isDot() {
        return isValid() && TYPE_DOT.equals(tip.type);
    }

    public boolean isNothing() {
        return isValid() && TYPE_NOTHING.equals(tip.type);
    }

    public static class Tip {

        @SerializedName("type")
        public String type;

        @SerializedName("num")
        public String num;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Tip)) {
                return false;
            }
            Tip other = (Tip) o;
            // Two tips are equal when type and num both match, with nulls compared as equal;
            // hashCode uses the same two fields so the two methods agree.
            return Objects.equals(type, other.type) && Objects.equals(num, other.num);
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, num);
        }
    }
}
