/*
 * Holds the settings of an options picker, which build() hands as a whole to a new
 * OptionsPickerView. Each setter returns the builder, so calls can be chained before build(). The
 * view reads context, listener and titleText, and it reads them only once, in its constructor.
 * Settings changed after build() therefore do not reach a picker that already exists.
 */
package com.jalvevia.cassdk.third.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.jalvevia.cassdk.third.pickerview.listener.OnOptionsSelectListener;
import com.jalvevia.cassdk.third.pickerview.view.OptionsPickerView;

/**
 * Collects an options picker's settings.
 */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public String titleText;
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.BLACK;
    public int contentTextSize = 18;

    /**
     * context becomes the picker dialog's context, and listener receives the three indices on
     * confirm; the listener may be null.
     */
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    /**
     * T is the type of the first column's items; the view keeps the builder and reads its fields.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
