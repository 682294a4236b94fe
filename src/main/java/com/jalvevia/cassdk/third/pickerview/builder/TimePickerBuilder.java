/*
 * Holds the settings of a time picker, which build() passes to a new TimePickerView. That view
 * reads them once, when it is constructed. type is a flag array for year, month, day, hour, minute
 * and second, in that order, and the default shows only the date. rangeStart and rangeEnd bound
 * the dates the user can pick. A non-zero layoutRes swaps the default confirm button for an
 * inflated layout, whose views customListener binds.
 */
package com.jalvevia.cassdk.third.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.jalvevia.cassdk.third.pickerview.listener.CustomListener;
import com.jalvevia.cassdk.third.pickerview.listener.OnTimeSelectListener;
import com.jalvevia.cassdk.third.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects a time picker's settings: which of year, month, day, hour, minute, second it shows,
 * the date it opens on, the range, the title and an optional layout of its own.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    /**
     * Index 2, the day, decides whether returnData keeps the picked day or uses the 1st, so the
     * array needs at least three entries.
     */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Null makes the picker open on today.
     */
    public Calendar date;
    public Calendar rangeStart;
    public Calendar rangeEnd;
    public String titleText;
    public int titleBgColor = Color.WHITE;
    public float lineSpacingMultiplier = 1.6f;
    public int contentTextSize = 18;
    public int subCalSize = 18;
    public boolean cyclic;
    public int layoutRes;
    public CustomListener customListener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Either bound may be null, and a null bound leaves that side of the range open.
     */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.rangeStart = start;
        this.rangeEnd = end;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        this.subCalSize = size;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /**
     * A layoutRes of 0 means no layout of its own. The listener is called only when a layout is
     * given, and it must then provide whatever returns the date and closes the dialog.
     */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
