/*
 * Binds one login device row: shows the device name, or a fallback string when it is empty, and
 * toggles the authentication label. It also caps the name's width so the name leaves room for that
 * label, using a one-shot pre-draw listener that reads the label's measured width.
 */
package com.selnotro.atwork.modules.device.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo
import com.selnotro.atwork.infrastructure.utils.DensityUtils
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.StringUtils

import java.util.UUID

class LoginDeviceListItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val deviceNameView = itemView.findViewById<TextView>(R.id.tvDeviceName)
    private val withoutAuthLabelView = itemView.findViewById<TextView>(R.id.tvWithoutAuthLabel)

    //用来控制 设备名称TextView 的最大显示宽度
    private var reservedWidth = -1

    /**
     * Tags the name view with a fresh UUID on every call, so a listener queued by an earlier bind
     * of this recycled holder sees a different tag and skips its width update.
     */
    private fun applyMaxWidth() {
        //用来判断 PreDrawListener 对象是不是属于该 viewHolder 的
        val tempTag = UUID.randomUUID().toString()
        deviceNameView.tag = tempTag

        if (reservedWidth > 0) {
            deviceNameView.maxWidth = ScreenUtils.getScreenWidth(BaseApplicationLike.baseContext) - reservedWidth - DensityUtils.dip2px(BaseApplicationLike.baseContext, 35F)
            return
        }

        val view = withoutAuthLabelView
        val viewTreeObserver = view.viewTreeObserver

        viewTreeObserver.addOnPreDrawListener(PreDrawListener(view, viewTreeObserver, this, tempTag))
    }

    fun bindDeviceInfo(item: LoginDeviceInfo) {
        deviceNameView.text = if (StringUtils.isEmpty(item.deviceName)) AtworkApplicationLike.getResourceString(R.string.common_nothing) else item.deviceName

        applyMaxWidth()

        withoutAuthLabelView.visibility = if(!item.isAuthenticated) View.GONE else View.VISIBLE
    }

    class PreDrawListener(val view: View, val observer: ViewTreeObserver, val holder: LoginDeviceListItemViewHolder, private val tag: String) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (tag == holder.deviceNameView.tag) {
                // For example, a 1080px screen, a 200px label and 35dp at density 3 (105px) give a
                // max width of 775px.
                holder.deviceNameView.maxWidth = ScreenUtils.getScreenWidth(BaseApplicationLike.baseContext) - view.width - DensityUtils.dip2px(BaseApplicationLike.baseContext, 35F)
            }

            // A dead observer throws on removal, so the view's current observer is used instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Returning true lets the pending frame draw.
            return true
        }

    }

}
