/*
 * Builds one tag chip per MessageTags item for a TagFlowLayout. Each getView call inflates a new
 * TextView, fills in the tag's display name, and applies a fixed background and black text.
 */
package com.velbevan.workplus.module.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.w6s.module.MessageTags
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * Shows an app's message tags by their names in the app's language.
 */
class TagChatAdapter(private val context: Context, private val inflater: LayoutInflater, list: List<MessageTags>?, private val tagLayout: TagFlowLayout?) : TagAdapter<MessageTags>(list) {

    override fun getView(parent: FlowLayout?, position: Int, tag: MessageTags?): View {
        // attachToRoot is false, so tagLayout only supplies layout parameters and the flow layout
        // adds the returned view itself.
        val tvTag = inflater.inflate(R.layout.flag_adapter, tagLayout, false) as TextView
        // A null tag sets null text, which the TextView shows as empty.
        tvTag.text = tag?.getDisplayName(context)
        tvTag.setBackgroundResource(R.mipmap.icon_favorite_all_tag_bg)
        tvTag.setTextColor(context.resources.getColor(R.color.black))
        return tvTag
    }
}
