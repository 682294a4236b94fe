package cn.galtatix.pickerview.view;

import cn.galtatix.pickerview.builder.TimePickerBuilder;

/**
 * The identity screens' date picker, the SDK's picker with their layout.
 */
public class TimePickerView extends com.jalvevia.cassdk.third.pickerview.view.TimePickerView {
    public TimePickerView(TimePickerBuilder builder) {
        super(builder);
    }
}
