/*
 * Builds a tiled watermark showing a user's name, account and the app name. A watermark_bg layout
 * is inflated, filled and colored by applyWatermarkText, measured at its natural size, snapshotted
 * through the drawing cache, and wrapped in a repeating BitmapDrawable. That drawable becomes
 * either a target view's background or the inflated view's own background. For colors and the
 * bottom margin, -1 means unset, which keeps the layout or resource defaults.
 */
package com.selnotro.watermark.render;

import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.LoginUser;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.AppNameUtils;
import com.selnotro.atwork.infrastructure.utils.UiUtils;
import com.selnotro.atwork.infrastructure.utils.ViewUtils;
import com.selnotro.watermark.R;

public class WatermarkRenderer {

  /**
   * Returns null if inflation, layout or the snapshot throws; the exception is only printed.
   */
  private static BitmapDrawable createWatermarkDrawable(Context context, WatermarkConfig watermarkConfig) {

    try {
      View view = View.inflate(context, R.layout.watermark_bg, null);
      // -1 means keep the layout's background; as an int color it is also opaque white, so white
      // cannot be set explicitly here.
      if (-1 != watermarkConfig.backgroundColor) {
        view.setBackgroundColor(watermarkConfig.backgroundColor);
      }

      applyWatermarkText(context, view, watermarkConfig);

//      绘制drawable
      view.setDrawingCacheEnabled(true);
      // UNSPECIFIED specs let the view take its content's own size, so the tile is exactly as
      // large as the text block needs.
      view.measure(
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      // measure, layout and then buildDrawingCache must run in this order so the cache bitmap has
      // the measured size.
      view.buildDrawingCache();
      Bitmap bitmap = (view == null ? null : view.getDrawingCache());
      Canvas canvas = new Canvas(bitmap);
      Paint paint = new Paint();
      paint.setColor(Color.GRAY);
      canvas.save();
      canvas.restore();
      BitmapDrawable newDrawable = new BitmapDrawable(context.getResources(), bitmap);
      // REPEAT on both axes tiles the snapshot across whatever area the drawable is given.
      newDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
      newDrawable.setDither(true);
      return newDrawable;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }


  /**
   * Makes the same snapshot as createWatermarkDrawable but for an explicit user and colors, sets
   * it as the inflated view's own background, and returns null on any exception.
   */
  public static View createWatermarkView(Context context, int backgroundColor, int textColor, User user) {

    try {
      View bgView = View.inflate(context, R.layout.watermark_bg, null);
      WatermarkConfig watermarkConfig = new WatermarkConfig(user.name, user.username, backgroundColor, textColor, -1, -1, 0);
      if (-1 != watermarkConfig.backgroundColor) {
        bgView.setBackgroundColor(watermarkConfig.backgroundColor);
      }

      applyWatermarkText(context, bgView, watermarkConfig);
//      绘制drawable
      bgView.setDrawingCacheEnabled(true);
      bgView.measure(
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      bgView.layout(0, 0, bgView.getMeasuredWidth(), bgView.getMeasuredHeight());
      bgView.buildDrawingCache();
      Bitmap bitmap = (bgView == null ? null : bgView.getDrawingCache());
      Canvas canvas = new Canvas(bitmap);
      Paint paint = new Paint();
      paint.setColor(Color.GRAY);
      canvas.save();
      canvas.restore();
      BitmapDrawable newDrawable = new BitmapDrawable(context.getResources(), bitmap);
      newDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
      newDrawable.setDither(true);
      bgView.setBackground(newDrawable);
      return bgView;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Replaces the color's alpha byte through ColorUtils.setAlphaComponent.
   */
  private static int applyAlpha(@ColorInt int color, int alphaPercent) {
    if (alphaPercent <= 0 || alphaPercent >= 1) {
      alphaPercent = 99;
    }

    return ColorUtils.setAlphaComponent(color, alphaPercent);
  }

  /**
   * Colors the three text rows, fills in the name, account and app name, and pushes the name row
   * down by half its text width times sin 17°.
   */
  private static void applyWatermarkText(Context context, View bgView, WatermarkConfig watermarkConfig) {
    TextView tvName = (TextView) bgView.findViewById(R.id.name);
    final TextView tvAccount = (TextView) bgView.findViewById(R.id.account);
    final TextView tvAppName = (TextView) bgView.findViewById(R.id.app_name);

    // Without a config color the rows use R.color.watermark_text_color, and both paths apply the
    // same alpha handling.
    if (-1 != watermarkConfig.textColor) {
      @ColorInt int newColor = applyAlpha(watermarkConfig.textColor, ((int) watermarkConfig.alpha) * 100);
      tvName.setTextColor(newColor);
      tvAccount.setTextColor(newColor);
      tvAppName.setTextColor(newColor);
    } else {
      @ColorInt int newColor = applyAlpha(ContextCompat.getColor(context, R.color.watermark_text_color), ((int) watermarkConfig.alpha) * 100);
      tvName.setTextColor(newColor);
      tvAccount.setTextColor(newColor);
      tvAppName.setTextColor(newColor);

    }

    tvName.setText(watermarkConfig.name);
    // The width is read after setText, so it reflects this name.
    int tvNameWidth = ViewUtils.getTextWidth(tvName);
    // For example, a 200 px wide name gives about 0.292 times 100, which is 29 px of top margin.
    int topMarginMore = (int) (sin(toRadians(17)) * (tvNameWidth / 2));
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
    layoutParams.topMargin = topMarginMore;

    // A bottomMargin of -1 keeps the layout's own margin.
    if (watermarkConfig.bottomMargin != -1) {
      layoutParams.bottomMargin = watermarkConfig.bottomMargin;
    }
    tvName.setLayoutParams(layoutParams);


    tvAccount.setText(watermarkConfig.account);
    // The app name comes from the application base context, not from the context passed in.
    tvAppName.setText(AppNameUtils.getAppName(BaseApplicationLike.baseContext));

  }


  /**
   * Applies the login user's watermark with both colors unset, so the layout and resource defaults
   * apply.
   */
  public static void applyWatermark(final Context context, final View targetView) {
    applyLoginUserWatermark(context, targetView, -1, -1);
  }

  public static void applyLoginUserWatermark(final Context context, final View targetView, @ColorInt int watermarkColor, @ColorInt int textColor) {
    LoginUser basicUser = LoginUserInfo.getInstance().getLoginUserBasic(context);
    WatermarkConfig watermarkConfig = new WatermarkConfig(basicUser.name, basicUser.username, watermarkColor, textColor, -1, -1, 0);
    applyWatermarkDrawable(context, targetView, watermarkConfig);
  }

  /**
   * If drawable creation threw, null is what gets passed to UiUtils.setBackground.
   */
  public static void applyWatermarkDrawable(final Context context, final View targetView, WatermarkConfig watermarkConfig) {
    BitmapDrawable drawable = createWatermarkDrawable(context, watermarkConfig);
    UiUtils.setBackground(targetView, drawable);
  }
}
