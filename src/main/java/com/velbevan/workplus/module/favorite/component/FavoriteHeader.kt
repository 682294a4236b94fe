/*
 * Offers a row of type shortcuts above the favorites list, and tapping one opens
 * FavoriteSearchByTypeActivity for a fixed FavoriteType. The views are found in init and their
 * click listeners are wired right after, so the listeners exist as soon as the header is
 * constructed.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.velbevan.workplus.module.favorite.activity.FavoriteSearchByTypeActivity
import com.w6s.FavoriteType

class FavoriteHeader(context: Context?) : LinearLayout(context) {

    var header: View? = null
    var imageAndVideo: TextView? = null
    var chatLink: TextView? = null
    var chatFile: TextView? = null
    var chatRecord: TextView? = null
    var voiceRecord: TextView? = null
    var textRecord: TextView? = null

    init {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        header = inflater.inflate(R.layout.view_favorite_search_type, this)
        imageAndVideo = header?.findViewById(R.id.tv_iamge_and_video)
        chatLink = header?.findViewById(R.id.tv_link)
        chatFile = header?.findViewById(R.id.tv_file)
        chatRecord = header?.findViewById(R.id.tv_chat_record)
        voiceRecord = header?.findViewById(R.id.tv_voice_record)
        textRecord = header?.findViewById(R.id.tv_text_record)

        setupClickListeners()
    }

    private fun setupClickListeners() {
        // The mapping is: imageAndVideo opens IMAGE, chatLink LINK, chatFile FILE, chatRecord
        // CHAT_RECODE and textRecord TEXT. The image-and-video shortcut passes only
        // FavoriteType.IMAGE.
        imageAndVideo?.setOnClickListener { startSearchByType(FavoriteType.IMAGE) }
        chatLink?.setOnClickListener { startSearchByType(FavoriteType.LINK) }
        chatFile?.setOnClickListener { startSearchByType(FavoriteType.FILE) }
        chatRecord?.setOnClickListener { startSearchByType(FavoriteType.CHAT_RECODE) }
        voiceRecord?.setOnClickListener {  }
        textRecord?.setOnClickListener { startSearchByType(FavoriteType.TEXT) }
    }

    private fun startSearchByType(favoriteType: FavoriteType) {
        context?.let {
            // The type travels as the ARGUMENT_FAVORITE_TYPE extra, which
            // FavoriteSearchByTypeActivity hands to its fragment as arguments.
            context.startActivity(FavoriteSearchByTypeActivity.newIntent(context, favoriteType))
        }
    }
}
