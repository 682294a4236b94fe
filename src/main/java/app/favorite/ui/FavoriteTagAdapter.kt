/*
 * Builds the tag chips for a flow layout from a list of strings. Chips in the local selected set
 * get the highlighted background.
 */
package app.favorite.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FavoriteTagAdapter(private val context: Context, private val inflater: LayoutInflater, list: List<String>?, private val tagLayout: TagFlowLayout?) : TagAdapter<String>(list) {

    private val selectedTags = ArrayList<String>()

    override fun getView(parent: FlowLayout?, position: Int, o: String?): View {
        val tvTag = inflater.inflate(R.layout.flag_adapter, tagLayout, false) as TextView
        tvTag.text = o
        // The background reflects selection only at inflate time, so toggled tags look different
        // only after getView runs again.
        tvTag.setBackgroundResource(if (selectedTags.contains(o)) R.mipmap.icon_favorite_tag_selected else R.mipmap.icon_favorite_all_tag_bg)
        tvTag.setTextColor(context.resources.getColor(com.jalvevia.cassdk.R.color.black))
        return tvTag
    }

    /**
     * Only the selected set changes here. The caller must refresh the adapter to redraw the chips.
     */
    fun toggleTag(tagStr: String) {
        if (selectedTags.contains(tagStr)) {
            selectedTags.remove(tagStr)
        } else {
            selectedTags.add(tagStr)
        }
    }

}
