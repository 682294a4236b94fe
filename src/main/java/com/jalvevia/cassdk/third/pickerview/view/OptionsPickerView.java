/*
 * Shows three NumberPicker wheels in a dialog, where each wheel's entries depend on the wheels
 * before it. setPicker stores the three nested lists, and fill rebuilds all three wheels from the
 * current indices. Turning the first or second wheel calls fill again, so the later columns always
 * belong to the current choice. Confirming closes the dialog and then passes the three wheel
 * indices to the builder's listener.
 */
package com.jalvevia.cassdk.third.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalvevia.cassdk.third.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels in a dialog (e.g. province, city, area); confirming gives the three
 * indices to the builder's listener.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    /**
     * Column lists: options2.get(i) belongs to first item i, and options3.get(i).get(j) belongs to
     * second item j of first item i.
     */
    private List<T> options1 = new ArrayList<>();
    private List<List<String>> options2 = new ArrayList<>();
    private List<List<List<Object>>> options3 = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.titleText != null) {
            TextView title = new TextView(context);
            title.setText(builder.titleText);
            root.addView(title);
        }
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(wheels[i]);
        }
        // Changing the first column resets the second and third columns to their first entries.
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(newVal, 0, 0);
            }
        });
        // Changing the second column keeps the first and resets the third; the third wheel has no
        // listener because nothing depends on it.
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheels[0].getValue(), newVal, 0);
            }
        });
        root.addView(row);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (OptionsPickerView.this.builder.listener != null) {
                    // The values are indices into the lists given to setPicker, and a column shown
                    // as a single blank entry reports 0.
                    OptionsPickerView.this.builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
                }
            }
        });
        root.addView(confirm);
        dialog.setContentView(root);
    }

    /**
     * The casts are unchecked and only change the static type, because the columns are read only
     * as lists of objects to label.
     */
    @SuppressWarnings("unchecked")
    public void setPicker(List<T> options1, List<? extends List<String>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = (List<List<String>>) options2;
        // Going through List<?> is needed because Java cannot cast directly between these nested
        // wildcard types.
        this.options3 = (List<List<List<Object>>>) (List<?>) options3;
        fill(0, 0, 0);
    }

    /**
     * The indices are clamped to each column's size. For example, (1, 9, 0) with 3 cities under
     * province 1 selects city 2.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        fill(option1, option2, option3);
    }

    /**
     * Rebuilds one wheel from items and selects value clamped into range. For example, value 5
     * with 3 items gives 2, and -1 gives 0.
     */
    private static void setValues(NumberPicker wheel, List<?> items, int value) {
        // At least one label, so an empty list shows a single blank entry instead of an empty
        // range.
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) labels[i] = text(items.get(i));
        // Labels are cleared before min and max change, so the old labels never have to cover the
        // new range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(Math.max(value, 0), labels.length - 1));
    }

    /**
     * Labels an item by its getPickerViewText() or getName() method, found by reflection, and
     * falls back to toString(); null becomes an empty label.
     */
    private static String text(Object item) {
        if (item == null) return "";
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            try {
                return String.valueOf(item.getClass().getMethod("getName").invoke(item));
            } catch (Exception e2) {
                return String.valueOf(item);
            }
        }
    }

    private void fill(int o1, int o2, int o3) {
        setValues(wheels[0], options1, o1);
        // The first column's index is read back from the wheel, so it is already clamped before it
        // picks the second column's list.
        int i1 = wheels[0].getValue();
        // A first item with no second list, because options2 is shorter, gets an empty list and so
        // a blank wheel.
        List<String> second = i1 < options2.size() ? options2.get(i1) : new ArrayList<String>();
        setValues(wheels[1], second, o2);
        int i2 = wheels[1].getValue();
        // Both indices are bounds-checked before options3 is read, and any gap falls back to an
        // empty third column.
        List<Object> third = i1 < options3.size() && i2 < options3.get(i1).size() ? options3.get(i1).get(i2) : new ArrayList<Object>();
        setValues(wheels[2], third, o3);
    }

    public void show() {
        dialog.show();
    }
}
