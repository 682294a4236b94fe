package com.selnotro.atwork.app.adapter

import android.widget.ImageView

/** The views of an advertisement page, kept on the page for rebinding. */
class ViewHolder {
    var imageView: ImageView? = null
}
