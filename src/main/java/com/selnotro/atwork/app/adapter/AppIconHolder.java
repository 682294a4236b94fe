/*
 * Holds a single ImageView reference through a getter and setter, with no other state.
 */
package com.selnotro.atwork.app.adapter;

import android.widget.ImageView;

public final class AppIconHolder  {
    private ImageView imageView;

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
