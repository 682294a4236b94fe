/*
 * ImageView subclass whose three constructors pass straight to ImageView, so it behaves like a
 * plain ImageView; it also nests an interface with one callback that takes a Boolean.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageControl extends ImageView {


    public ImageControl(Context context) {
        super(context);
    }

    public ImageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public interface ICustomMethod {
        void customMethod(Boolean displayImg);
    }
}
