/*
 * Resolves skin tags such as "c1" to color strings in the palette of the theme ThemeManager
 * currently holds, and parses them into Android color ints. getColorValue is the single lookup.
 * The named getters fix which tag each UI role uses, and hasColor lets callers test a tag before
 * parsing. Each call reads the theme at that moment, so results change as soon as
 * ThemeManager.setCurrentTheme runs.
 */
package theme.skin;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.selnotro.theme.model.ColorPalette;
import com.selnotro.theme.model.Theme;

public class ThemeColors {

    /**
     * Maps "c1" to "c21" one to one onto palette fields. Returns null when no theme is set, when
     * the tag is unknown (it is logged), or when that palette field is null; a null tag makes the
     * String switch throw NullPointerException.
     */
    public static String getColorValue(String skinTag) {
        Theme theme = ThemeManager.getInstance().getCurrentTheme();
        if (theme != null) {
            ColorPalette tc = theme.colors;
            switch (skinTag) {
                case "c1":
                    return tc.color1;
                case "c2":
                    return tc.color2;
                case "c3":
                    return tc.color3;
                case "c4":
                    return tc.color4;
                case "c5":
                    return tc.color5;
                case "c6":
                    return tc.color6;
                case "c7":
                    return tc.color7;
                case "c8":
                    return tc.color8;
                case "c9":
                    return tc.color9;
                case "c10":
                    return tc.color10;
                case "c11":
                    return tc.color11;
                case "c12":
                    return tc.color12;
                case "c13":
                    return tc.color13;
                case "c14":
                    return tc.color14;
                case "c15":
                    return tc.color15;
                case "c16":
                    return tc.color16;
                case "c17":
                    return tc.color17;
                case "c18":
                    return tc.color18;
                case "c19":
                    return tc.color19;
                case "c20":
                    return tc.color20;
                case "c21":
                    return tc.color21;
                default:
                    Log.e("from", "" + skinTag);
            }
        }
        return null;
    }


    /**
     * Role getters: primary c1, default c2, tab selected c4, tab normal c5, segment c6,
     * placeholder c15, edit text c16, each parsed on every call.
     */
    public static int getPrimaryColor() {
        return getParsedColor("c1");
    }

    public static int getDefaultColor() {
        return getParsedColor("c2");
    }

    public static int getTabSelectedColor() {
        return getParsedColor("c4");
    }

    public static int getTabNormalColor() {
        return getParsedColor("c5");
    }

    public static int getSegmentColor() {
        return getParsedColor("c6");
    }

    public static int getPlaceholderColor() {
        return getParsedColor("c15");
    }

    public static int getEditTextColor() {
        return getParsedColor("c16");
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot read, so use hasColor
     * first when the tag or theme may be absent.
     */
    public static int getParsedColor(String value) {
        return (Color.parseColor(getColorValue(value)));
    }

    /**
     * True only when a theme is set and the tag maps to a non-null palette value; it does not
     * check that the value parses.
     */
    public static boolean hasColor(String value) {
        return getColorValue(value) != null;
    }


    /**
     * With the tag cleared, ThemeManager.hasSkinTag is false for this view, so applySkinToViews
     * leaves it alone.
     */
    public static void clearTag(View v) {
        v.setTag(null);
    }

}
