/*
 * A footer view that shows how much favorite storage is used out of the total.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.utils.SizeFormatUtil

class FavoriteFooter(context: Context?) : LinearLayout(context) {

    var footer: View? = null
    var footerText: TextView? = null

    init {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        footer = inflater.inflate(R.layout.view_favorite_footer, this)
        footerText = footer?.findViewById(R.id.favorite_cost_view)
    }

    fun setFooterText(usedSize: Long, totalSize: Long) {
        // The string resource receives the formatted used size first and the total second, so its
        // placeholders must follow that order.
        footerText?.text = String.format(context.getString(R.string.fav_total_cost), SizeFormatUtil.formatSize(usedSize), SizeFormatUtil.formatSize(totalSize))
    }
}
