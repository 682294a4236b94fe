/*
 * A TextView that shows a light app's notice as a number, an empty dot or nothing, from the data
 * passed to refreshLightNotice.
 */
package com.selnotro.atwork.modules.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selnotro.atwork.api.sdk.app.model.LightNoticeData;

/**
 * A light app's red dot: its number, a plain dot, or nothing.
 */
public class LightNoticeItemView extends TextView {

    public LightNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshLightNotice(LightNoticeData data) {
        // A number wins over a dot when both apply; null data or neither kind hides the view and
        // frees its space.
        if (null != data && data.isNum()) {
            setText(data.tip.num);
            setVisibility(VISIBLE);
        } else if (null != data && (data.isDot() || data.isPoint())) {
            setText("");
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
