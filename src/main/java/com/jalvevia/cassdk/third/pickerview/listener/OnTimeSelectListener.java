package com.jalvevia.cassdk.third.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Hears the date a time picker returns.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
