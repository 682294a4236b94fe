package com.w6s.emoji

import android.content.res.Resources

/** Screen units for the emoji panel, which lays out its grids without a context at hand. */
object DisplayUtil {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
