/*
 * Measures views and text, and changes a view's size, padding, underline and visibility in place.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {

    /** The width the view's text takes in its paint, in pixels. */
    public static int getTextWidth(TextView textView) {
        // measureText returns a float. Rounding up keeps the text from being clipped, so a width
        // of 41.2 becomes 42.
        return (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
    }

    /** The view's height as it would lay itself out now, unbounded. */
    public static int getViewHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED in both directions lets the view take any size it wants, so text that would
        // wrap inside its parent can report less height than it later takes on screen.
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params, such as one not yet added to a parent, is left unchanged.
        if (null != params) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (null != params) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    public static void setPaddingTop(View view, int paddingTop) {
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setUnderline(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    public static void setVisible(View view, boolean visible) {
        // Hidden means GONE, so the view also gives up its layout space instead of leaving a gap.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
