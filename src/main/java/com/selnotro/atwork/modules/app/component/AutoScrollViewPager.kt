package com.selnotro.atwork.modules.app.component

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** A pager that turns to its next page (after the last, the first) every interval milliseconds. */
class AutoScrollViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())

    private var interval = 0L

    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) {
                currentItem = (currentItem + 1) % count
            }
            handler.postDelayed(this, interval)
        }
    }

    fun setInterval(interval: Long) {
        this.interval = interval
    }

    fun startAutoScroll() {
        handler.removeCallbacks(next)
        if (interval > 0) {
            handler.postDelayed(next, interval)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
