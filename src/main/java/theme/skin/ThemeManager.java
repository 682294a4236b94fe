/*
 * Holds the app's current Theme and a list of listeners, and walks view trees to recolor them from
 * that theme's palette. Startup must call init so tintDrawable can later reach resources. A theme
 * is built with parseTheme, stored with setCurrentTheme and pushed to listeners with
 * notifySkinChange. ThemeColors reads the stored theme on every lookup, so setCurrentTheme must
 * run before applySkinToViews for new colors to show. applySkinToViews and setDrawableColor act
 * only while AppConstants.enableSkin is true; the bitmap helpers ignore that flag.
 */
package theme.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.theme.interfaces.ISkinLoader;
import com.selnotro.theme.interfaces.ISkinUpdate;
import com.selnotro.theme.model.Theme;
import com.selnotro.theme.model.ThemeType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题管理
 */
public class ThemeManager implements ISkinLoader {

    private Context context;
    private Theme currentTheme;
    private List<ISkinUpdate> skinUpdaters;
    private static ThemeManager instance;
    /**
     * Creates the single instance lazily; the re-check inside the lock stops two first callers
     * from each building one.
     */
    public static ThemeManager getInstance() {
        if (null == instance) {
            synchronized (ThemeManager.class) {
                if (null == instance) {
                    instance = new ThemeManager();
                }
            }
        }

        return instance;
    }
    private ThemeManager() {

    }

    /**
     * Creates the listener list on first use and skips a listener already present by equals, so
     * attaching twice still means one notification.
     */
    @Override
    public void attach(ISkinUpdate ISkinUpdate) {
        if (skinUpdaters == null) {
            skinUpdaters = new ArrayList<>();
        }
        if (!skinUpdaters.contains(ISkinUpdate)) {
            skinUpdaters.add(ISkinUpdate);
        }
    }

    /**
     * A call before any attach, or for a listener not in the list, does nothing.
     */
    @Override
    public void detach(ISkinUpdate ISkinUpdate) {
        if (skinUpdaters == null) {
            return;
        }
        if (skinUpdaters.contains(ISkinUpdate))
            skinUpdaters.remove(ISkinUpdate);
    }

    /**
     * Keeps the application context rather than the caller's, so this long-lived singleton holds
     * no Activity.
     */
    public void init(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * The name and type arguments overwrite any values the JSON gave for those fields; the theme
     * is not made current here.
     */
    public Theme parseTheme(String json, String name, ThemeType type) {
        Theme theme = JsonUtil.fromJson(json, Theme.class);
        theme.name = name;
        theme.type = type;
        return theme;
    }

    public Theme getCurrentTheme() {
        return currentTheme;
    }

    public void setCurrentTheme(Theme theme) {
        currentTheme = theme;
    }

    /**
     * Calls listeners in attach order; the theme passed in is not stored, so currentTheme stays
     * whatever setCurrentTheme last set.
     */
    @Override
    public void notifySkinChange(Theme theme) {
        if (skinUpdaters == null) {
            return;
        }
        for (ISkinUpdate ISkinUpdate : skinUpdaters) {
            ISkinUpdate.onThemeUpdate(theme);
        }
    }

    /**
     * Recolors the children of v, not v itself, depth first, reading each String tag as a palette
     * key such as "c3".
     */
    public void applySkinToViews(ViewGroup v) {
        if (!AppConstants.enableSkin) {
            return;
        }

        final int size = v.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = v.getChildAt(i);
            if (view instanceof ViewGroup) {
                // A tagged TabLayout takes its text colors from c5 and c4 and its indicator from
                // its own tag; any other tagged group takes its background from its tag.
                if (view instanceof TabLayout && hasSkinTag(view)) {

                    TabLayout tabLayout = (TabLayout) view;
                    tabLayout.setTabTextColors(ThemeColors.getTabNormalColor(), ThemeColors.getTabSelectedColor());
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor(ThemeColors.getColorValue((String) tabLayout.getTag())));

                } else if (hasSkinTag(view)) {
                    view.setBackgroundColor(Color.parseColor(ThemeColors.getColorValue((String) view.getTag())));
                }

                // Recurses into every group, tagged or not, so deeply nested views are reached.
                applySkinToViews((ViewGroup) view);
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;

                // A tagged Button gets its background drawable recolored in place, not its text.
                // EditText is matched before any tag check, so every EditText takes hint c15 and
                // text c16 whatever its tag, which needs the current theme to supply both.
                if (textView instanceof Button && hasSkinTag(textView)) {
                    setDrawableColor(textView.getBackground(), ThemeColors.getParsedColor((String) textView.getTag()));
                } else if (textView instanceof EditText) {
                    EditText editText = (EditText) textView;
                    editText.setHintTextColor(ThemeColors.getPlaceholderColor());
                    editText.setTextColor(ThemeColors.getEditTextColor());
                } else if (hasSkinTag(textView)) {
                    textView.setTextColor(ThemeColors.getParsedColor((String) textView.getTag()));
                }


            } else if (view instanceof ImageView) {
                hasSkinTag(view);
            }


        }
    }

    /**
     * True only for a String tag that the current theme resolves to a non-null color value.
     */
    public boolean hasSkinTag(View v) {
        return v.getTag() != null && v.getTag() instanceof String && ThemeColors.hasColor((String) v.getTag());
    }


    /**
     * Only a BitmapDrawable is recolored, into a new drawable over a new bitmap from
     * applyColorFilter; any other drawable is returned unchanged. Needs init to have run, since it
     * reads resources through the stored context.
     */
    public Drawable tintDrawable(Drawable d, int color) {
        if (d instanceof BitmapDrawable) {
            Bitmap b = this.applyColorFilter(((BitmapDrawable) d).getBitmap(), color);
            d = new BitmapDrawable(this.context.getResources(), b);
        }

        return d;
    }

    /**
     * Shape, gradient and color drawables are changed in place; other kinds are left as they are.
     */
    public void setDrawableColor(Drawable d, int color) {
        if (!AppConstants.enableSkin) {
            return;
        }

        if (d instanceof ShapeDrawable) {
            ((ShapeDrawable) d).getPaint().setColor(color);
        } else if (d instanceof GradientDrawable) {
            ((GradientDrawable) d).setColor(color);
        } else if (d instanceof ColorDrawable) {
            ((ColorDrawable) d).setColor(color);
        }
    }

    /**
     * A color of 0 is treated as no tint and the input comes back as is. Otherwise the bitmap is
     * drawn into a new ARGB_8888 bitmap with SRC_IN, keeping its alpha shape filled with color,
     * and the input is recycled, so callers must use only the returned bitmap.
     */
    public Bitmap tintBitmap(Bitmap bitmap, int color) {
        if (color == 0) {
            return bitmap;
        } else {
            BitmapDrawable wrappedDrawable = new BitmapDrawable(Resources.getSystem(), bitmap);
            Bitmap mutableBitmap = Bitmap.createBitmap(wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mutableBitmap);
            wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
            wrappedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            wrappedDrawable.draw(canvas);
            wrappedDrawable.setColorFilter(null);
            wrappedDrawable.setCallback(null);
            if (mutableBitmap != bitmap) {
                bitmap.recycle();
            }
            return mutableBitmap;
        }
    }

    /**
     * Unlike tintBitmap, leaves the input bitmap usable and always returns a new one of the same
     * size; a color of 0 yields a fully transparent result.
     */
    public Bitmap applyColorFilter(Bitmap bitmap, int color) {
        Bitmap filtered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and fills it with color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(filtered);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return filtered;
    }

    public ColorStateList createColorStateList(int selectedColor, int normalColor) {
        int[] colors = new int[]{selectedColor, normalColor};
        int[][] states = new int[2][];
        // The first matching state wins, so the selected state must come before the empty
        // catch-all. selectedColor is used when selected and normalColor otherwise.
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

}
