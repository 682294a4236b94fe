/*
 * Subclasses the SDK picker builder and overrides its chained setters to return this class. A
 * chain therefore keeps this type and ends in build, which makes this package's TimePickerView
 * from the builder.
 */
package cn.galtatix.pickerview.builder;

import android.content.Context;

import cn.galtatix.pickerview.listener.CustomListener;
import cn.galtatix.pickerview.listener.OnTimeSelectListener;
import cn.galtatix.pickerview.view.TimePickerView;

/**
 * Builds the identity screens' date picker.
 */
public class TimePickerBuilder extends com.jalvevia.cassdk.third.pickerview.builder.TimePickerBuilder {

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    @Override
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        super.setLineSpacingMultiplier(multiplier);
        return this;
    }

    @Override
    public TimePickerBuilder isCyclic(boolean cyclic) {
        super.isCyclic(cyclic);
        return this;
    }

    /**
     * Takes this package's CustomListener, which extends the SDK's listener, passes it to the
     * superclass and returns this so the chain keeps its type.
     */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        super.setLayoutRes(layoutRes, customListener);
        return this;
    }

    @Override
    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
