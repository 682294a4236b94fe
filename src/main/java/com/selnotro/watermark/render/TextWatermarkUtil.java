/*
 * Draws multi-line text onto a mutable copy of a bitmap so that it ends near a bottom margin;
 * createTextWatermark sets up the paint from a WatermarkConfig and converts the margins from dp
 * and the text size from sp to pixels.
 */
package com.selnotro.watermark.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.selnotro.atwork.infrastructure.utils.DensityUtils;

public class TextWatermarkUtil {

  /**
   * rtText arrives holding the bounds of the whole text and is overwritten with each line's bounds
   * as that line is drawn.
   */
  private static Bitmap drawMultilineText(Context context, Bitmap bmp, String gText, Paint paint,
                                          Rect rtText, int paddingLeft, int paddingTop) {
    Bitmap.Config bitmapConfig = bmp.getConfig();
    // set default bitmap config if none
    paint.setDither(true); // 获取跟清晰的图像采样
    paint.setFilterBitmap(true);// 过滤一些
    if (bitmapConfig == null) {
      bitmapConfig = Bitmap.Config.ARGB_8888;
    }
    // resource bitmaps are imutable,
    // so we need to convert it to mutable one
    bmp = bmp.copy(bitmapConfig, true);
    Canvas canvas = new Canvas(bmp);

    String[] lines = gText.split("\n");//以换行符分割

    // Sets the first baseline's y: for 3 lines of height 20 it is -(20+10)*2 = -60, so the lines
    // land at paddingTop-60, paddingTop-30 and paddingTop, which puts the last baseline on
    // paddingTop.
    int linesLength = (rtText.height() + 10) * (lines.length - 1);//文字高度
    int bmpHeight = 0 - linesLength;

    for (int i = 0; i < lines.length; i++) {
      paint.getTextBounds(lines[i], 0, lines[i].length(), rtText);

      canvas.drawText(lines[i], paddingLeft, bmpHeight + paddingTop, paint);
      //文字的大小是 rtText.width() ，rtText.height() (rtText就是文字大小的一个矩形)
      bmpHeight += rtText.height() + 10;//这里+10是调节每行文字之间的距离
    }

    return bmp;
  }

  public static Bitmap createTextWatermark(Context context, Bitmap source,
                                           String watermark, WatermarkConfig watermarkConfig, int marginLeft, int marginBottom) {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(watermarkConfig.textColor);
    paint.setTextSize(DensityUtils.sp2px(context, watermarkConfig.textSize));
    Rect textRect = new Rect();
    paint.getTextBounds(watermark, 0, watermark.length(), textRect);

    // paddingTop is the bitmap height minus the bottom margin in pixels; for example, an 800 px
    // bitmap with a 20 dp margin at density 2 gives 800-40 = 760.
    return drawMultilineText(context, source, watermark, paint, textRect,
        DensityUtils.dp2px(context, marginLeft), source.getHeight() - DensityUtils.dp2px(context, marginBottom));
  }
}
