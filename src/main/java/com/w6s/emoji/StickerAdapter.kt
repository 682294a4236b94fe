/*
 * Fills one page of a sticker grid. startIndex marks the page's first sticker in the category, and
 * each cell maps its page position to that category-wide index. Each cell is built once as a
 * vertical image-over-label layout, with its views kept in a holder on the view tag for reuse.
 * Thumbnails come from a local file when one exists, otherwise from a URL built from the category
 * and sticker id.
 */
package com.w6s.emoji

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.utils.AppPathConfig
import com.selnotro.atwork.infrastructure.utils.DensityUtils
import com.rockerhieu.emojicon.R
import java.io.File
import kotlin.math.min

class StickerAdapter(private val context: Context, private var category: StickerCategory?, private var width: Int, availableWidth: Int, private var startIndex: Int)
    : BaseAdapter() {
    /**
     * The usable width is the passed value less 131 dp.
     */
    private var availableWidth: Int = (availableWidth - DisplayUtil.dpToPx(131))

    init {
        EmojiLayout.getStickerColumns()
    }

    /**
     * Initialized after availableWidth in declaration order, so it uses the reduced width: for
     * example, 600 px with 3 rows gives 600 / 4 = 150 px per cell.
     */
    private var itemHeight: Float = (this.availableWidth * 1.0f / (EmojiLayout.getStickerRows() + 1))

    override fun getCount(): Int {
        // The last page may be short: 20 stickers, a page size of 8 and startIndex 16 give min(4,
        // 8) = 4 cells.
        return min(category!!.stickers.size - startIndex, EmojiLayout.getStickerPageSize())
    }

    override fun getItem(position: Int): Any {
        return category!!.stickers[startIndex + position]
    }

    /**
     * Returns the category-wide index, not the page position.
     */
    override fun getItemId(position: Int): Long {
        return (startIndex + position).toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var holder: StickerViewHolder

        // The first call builds the cell; later calls reuse the holder stored in the tag.
        if (convertView == null) {
            view = LinearLayout(context)
            view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight.toInt())
            view.orientation = LinearLayout.VERTICAL
            view.setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
            view.setVerticalGravity(Gravity.CENTER)

            val imageView = ImageView(context)
            val textView = TextView(context)
            val imageViewLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            imageViewLayoutParams.width = DensityUtils.dip2px(context, 63f)
            imageViewLayoutParams.height = DensityUtils.dip2px(context, 63f)
            imageViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            imageView.layoutParams = imageViewLayoutParams
            val textViewLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            textView.textSize = 12f
            textView.setTextColor(context.resources.getColor(R.color.gray))
            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.layoutParams = textViewLayoutParams

            view.addView(imageView)
            view.addView(textView)

            holder = StickerViewHolder()
            holder.imageView = imageView
            holder.textView = textView
            view.tag = holder
        } else {
            holder = convertView.tag as StickerViewHolder
        }
        val index = startIndex + position
        // Past the end of the list, the cell is returned without binding new content.
        if (index >= category!!.stickers.size) {
            return view!!
        }
        val item = category!!.stickers[index]
        if (item != null) {
            val localPath = AppPathConfig.getInstance().getStickerThumbnailPath(category!!.categoryId, item.thumbName)
            // A stored thumbnail is shown through a file URI. Otherwise the remote thumbnail loads
            // with memory and disk caching, falling back to the emoji tab icon on failure or an
            // empty URI.
            if (File(localPath).exists()) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://$localPath", holder.imageView)
            } else {
                val options = com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.ic_tab_emoji).showImageForEmptyUri(R.drawable.ic_tab_emoji).build()
                StickerImageLoader.display(AppPathConfig.getInstance().getStickerThumbnailUrl(context,
                        UrlConstantManager.getInstance().getStickerUrl(), category!!.categoryId, item.id),
                        holder.imageView!!, options)
            }
            holder.textView!!.text = item.getLocalizedName(context)
        }
        return view!!
    }

    inner class StickerViewHolder {
        var imageView: ImageView? = null
        var textView: TextView? = null
    }

}
