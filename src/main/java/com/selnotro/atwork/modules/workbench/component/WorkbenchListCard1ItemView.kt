/*
 * Inflates an icon-and-text list row into itself and fills it from one WorkbenchContentItem. It
 * sets a title, shows a subtitle only when that text is non-empty, and loads an icon using the
 * item's media id and URL together with the loading icon resource.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentItem
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.utils.ImageViewUtils
import kotlinx.android.synthetic.main.component_workbench_item_list_1.view.*

class WorkbenchListCard1ItemView : RelativeLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.component_workbench_item_list_1, this)
        // ivIcon only exists after the inflate above, so icon setup has to follow it.
        ImageViewUtils.initIcon(ivIcon)

    }

    fun bindItem(workbenchListItem: WorkbenchContentItem) {

        tvTitle.text = workbenchListItem.title
        // Visibility is set in both branches, so a reused row does not keep a subtitle from an
        // earlier item.
        if(StringUtils.isEmpty(workbenchListItem.subTitle)){
            tvSubTitle.visibility = View.GONE
        }else{
            tvSubTitle.text = workbenchListItem.subTitle
            tvSubTitle.visibility = View.VISIBLE
        }

        ImageLoaderHelper.display(ivIcon, workbenchListItem.iconMediaId, workbenchListItem.iconUrl, R.mipmap.appstore_loading_icon_size)

    }

}
