/*
 * Shows a dialog with an optional title, an optional inflated layout and a DatePicker, all
 * configured once from a TimePickerBuilder. The date picker starts on the builder's date, or on
 * today, and is limited to the builder's range. Without a layout of its own, the dialog gets a
 * confirm button that calls returnData and dismiss. With one, that layout's views (bound by
 * customListener, or found through findViewById) must make those calls. show(View) records the
 * view that is passed on to the listener.
 */
package com.jalvevia.cassdk.third.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevia.cassdk.third.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A date picker in a dialog: returnData() hands the picked date to the builder's listener. With
 * a layout of its own (setLayoutRes) that layout brings the buttons; otherwise a confirm button
 * returns the date and closes.
 */
public class TimePickerView {
    public final Dialog dialog;
    public final DatePicker datePicker;
    private final TimePickerBuilder builder;
    private View customView;
    private View clickView;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.titleText != null) {
            TextView title = new TextView(context);
            title.setText(builder.titleText);
            title.setBackgroundColor(builder.titleBgColor);
            root.addView(title);
        }
        if (builder.layoutRes != 0) {
            // Inflated with attachToRoot false so that it gets the root's layout params and is
            // then placed between the title and the date picker.
            customView = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(customView);
        }
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        if (builder.rangeStart != null) datePicker.setMinDate(builder.rangeStart.getTimeInMillis());
        if (builder.rangeEnd != null) datePicker.setMaxDate(builder.rangeEnd.getTimeInMillis());
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // Calendar months are 0-based, as DatePicker expects, so they are passed through
        // unchanged.
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        if (customView == null) {
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            root.addView(confirm);
        } else if (builder.customListener != null) {
            builder.customListener.customLayout(customView);
        }
        dialog.setContentView(root);
    }

    /** Gives the picked date to the listener; a day is kept only when the type shows days. */
    public void returnData() {
        // Starts from the current moment, so the hour, minute and second of the returned date are
        // the time returnData runs, not picked values.
        Calendar picked = Calendar.getInstance();
        // For example, with type {true, true, false, ...} and 15 March picked, the listener
        // receives 1 March.
        int day = builder.type[2] ? datePicker.getDayOfMonth() : 1;
        picked.set(datePicker.getYear(), datePicker.getMonth(), day);
        if (builder.listener != null) builder.listener.onTimeSelect(picked.getTime(), clickView);
    }

    public void show() {
        dialog.show();
    }

    /**
     * The view is stored and passed as the second argument of onTimeSelect; show() keeps whatever
     * was stored before, which starts as null.
     */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Looks in the inflated layout when there is one, otherwise in the dialog's content.
     */
    public View findViewById(int id) {
        return customView != null ? customView.findViewById(id) : dialog.findViewById(id);
    }
}
