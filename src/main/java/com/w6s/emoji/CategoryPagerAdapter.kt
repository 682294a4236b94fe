/*
 * Backs the pages of one emoji or sticker category. Category index 0 pages through the full emoji
 * list, and any other index pages through the stickers of the album at that position in the
 * sticker store. Each page is a centered RelativeLayout holding either a grid or, for an album
 * whose folder is absent on disk, a download view. Download views pass reloadHandler to the album
 * downloader, and its done message recounts the pages and rebuilds them. Grid clicks go to the
 * optional listener as emoji or sticker selections.
 */
package com.w6s.emoji

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import com.selnotro.atwork.infrastructure.utils.AppPathConfig
import com.selnotro.atwork.infrastructure.utils.NetworkUtil
import com.rockerhieu.emojicon.R
import java.io.File

/**
 * width and itemSize are passed unchanged to each page's grid adapter. For any non-zero value,
 * categoryIndex also indexes the sticker store's category id list, so it must be below that list's
 * size.
 */
class CategoryPagerAdapter(
        private var width: Int,
        private var itemSize: Int,
        private var categoryIndex: Int,
        private var listener: IEmojiSelectedListener?
) : PagerAdapter() {
    /**
     * Stays zero when the album is missing from the category map; getCount still reports one page
     * then.
     */
    private var pageCount: Int = 0
    private var needsRefresh: Boolean = false

    init {
        if (this.categoryIndex == 0) {
            // Pages round up: for example, 50 emojis with a page size of 20 gives 2.5, which
            // becomes 3 pages, the last holding 10.
            this.pageCount = Math.ceil((EmojiStore.getInstance().getEmojiCount() * 1.0f / EmojiLayout.getEmojiPageSize()).toDouble()).toInt()
        } else {
            val album = StickerStore.getInstance().getCategoryMap()[StickerStore.getInstance().getCategoryIds()[categoryIndex]]
            if (album != null) {
                pageCount = Math.ceil((album.stickers.size * 1f / EmojiLayout.getStickerPageSize()).toDouble()).toInt()
            }
        }
    }

    /**
     * Handler() without a looper binds to the looper of the constructing thread. The adapter must
     * therefore be built on a thread that has one, such as the main thread, and the done message
     * is handled there.
     */
    private val reloadHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            val what = msg?.what
            if (what == StickerAlbumDownloader.doneWhat) {
                // Set before notifyDataSetChanged so getItemPosition answers POSITION_NONE and the
                // pager rebuilds its pages, swapping the download views for the sticker grids.
                needsRefresh = true
                // 加载完成，刷新页面
                val album = StickerStore.getInstance().getCategoryMap()[StickerStore.getInstance().getCategoryIds()[categoryIndex]]
                if (album != null) {
                    // Recomputed from the album's current sticker list, so getCount agrees with
                    // the grids built during the refresh below.
                    pageCount = Math.ceil((album.stickers.size * 1f / EmojiLayout.getStickerPageSize()).toDouble()).toInt()
                }
                this@CategoryPagerAdapter.notifyDataSetChanged()
                needsRefresh = false
            } else if (what == StickerAlbumDownloader.errorWhat) {
                // 下载表情集失败
            }
        }
    }

    /**
     * The clicked item's id, not its page-local position, is used as the index into the full emoji
     * list.
     */
    private val itemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> listener?.onEmojiSelected(EmojiStore.getInstance().getEmojis()[id.toInt()]) }

    private val stickerClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        val album = StickerStore.getInstance().getCategoryMap()[StickerStore.getInstance().getCategoryIds()[categoryIndex]]
        val stickers = album?.stickers
        // The grid tag holds the page index set in instantiateItem, which turns a page-local
        // position into an album index: page 2 with a page size of 8 and position 3 gives 19.
        val index = position + ((parent.tag as Int) * EmojiLayout.getStickerPageSize())
        stickers!!.size
        listener?.onStickerSelected(album!!.categoryId, stickers[index])
    }


    /**
     * instantiateItem returns the page's own layout as the key, so identity comparison matches it.
     */
    override fun isViewFromObject(view: View, objectValue: Any): Boolean {
        return view === objectValue
    }

    /**
     * Reports at least one page, so an empty album still gets a page for its download view.
     */
    override fun getCount(): Int {
        return if (pageCount == 0) 1 else pageCount
    }

    override fun getItemPosition(objectValue: Any): Int {
        // Answers POSITION_NONE for every held page during a refresh; the handler clears the flag
        // after it, so later calls keep pages in place.
        return if (this.needsRefresh) {
            PagerAdapter.POSITION_NONE
        } else {
            PagerAdapter.POSITION_UNCHANGED
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val gridLayout = RelativeLayout(context)
        gridLayout.gravity = Gravity.CENTER
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        if (this.categoryIndex == 0) {
            val gridView = GridView(context)
            gridView.layoutParams = layoutParams
            gridView.gravity = Gravity.CENTER
            gridView.tag = position
            gridView.onItemClickListener = itemClickListener
            gridView.adapter = EmojiAdapter(context, width, itemSize, position * EmojiLayout.getEmojiPageSize())
            gridView.numColumns = EmojiLayout.getEmojiColumns()
            gridLayout.addView(gridView)
        } else {
            val stickerStore = StickerStore.getInstance()
            val album = stickerStore.getCategoryMap()[stickerStore.getCategoryIds()[categoryIndex]]
            val category = stickerStore.getCategory(album!!.categoryId)
            val dir = AppPathConfig.getInstance().getStickerCategoryPath(category?.categoryId)
            // Only the presence of the category folder decides between downloaded and not
            // downloaded. Every page of an album that is not downloaded shows its own download
            // view.
            if (!File(dir).exists()) {
                // 未下载，加载等待页面
                val downloadView = createDownloadView(context, container, category!!)

                downloadView.layoutParams = layoutParams
                gridLayout.addView(downloadView)
            } else {
                // 已下载
                val gridView = GridView(context)
                gridView.layoutParams = layoutParams
                gridView.gravity = Gravity.CENTER
                gridView.tag = position
                gridView.onItemClickListener = stickerClickListener
                // StickerAdapter receives itemSize as its available width and starts at this
                // page's first sticker index.
                gridView.adapter = StickerAdapter(context, category, width, itemSize, position * EmojiLayout.getStickerPageSize())
                gridView.numColumns = EmojiLayout.getStickerColumns()
                gridLayout.addView(gridView)
            }
        }
        container.addView(gridLayout)
        return gridLayout as Object
    }

    override fun destroyItem(container: ViewGroup, position: Int, viewObject: Any) {
        container.removeView(viewObject as View)
    }

    /**
     * Inflates without attaching, so the caller can set layout params and add the view to the page
     * layout itself.
     */
    private fun createDownloadView(context: Context, container: ViewGroup, category: StickerCategory): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val downloadView = inflater.inflate(R.layout.emojicon_download_view, container, false)
        val holder = DownloadViewHolder(category.categoryId, downloadView)
        // status 为 -1 表示未下载，开始下载时置为 1
        if (category.status == -1) {
            holder.downloadingView.visibility = View.GONE
            holder.albumNameView.text = category.name
            // On Wi-Fi the download starts at once. Otherwise it waits for the button, which first
            // checks for any network and shows a toast when there is none.
            if (NetworkUtil.isWifiConnected(context)) {
                // Status becomes 1 before the download starts, so pages instantiated later take
                // the in-progress branch instead of starting again.
                category.status = 1
                StickerAlbumDownloader.startAlbumDownload(context, category, holder, reloadHandler, false)
            } else {
                holder.downloadButton.setOnClickListener {
                    if (!NetworkUtil.isNetworkConnected(context)) {
                        Toast.makeText(context, context.getString(R.string.cannot_connet_to_network), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    category.status = 1
                    StickerAlbumDownloader.startAlbumDownload(context, category, holder, reloadHandler, false)
                }
            }
        } else {
            // The download has already started: show the progress view with the stored progress
            // and hand this new holder to the downloader.
            holder.unDownloadView.visibility = View.GONE
            holder.progressText.text = ""
            holder.progressBar.progress = category.progress
            StickerAlbumDownloader.assignViewHolder(holder)
        }
        return downloadView
    }

    /**
     * The button and album name are looked up inside the undownloaded subtree, and the progress
     * views inside the downloading subtree.
     */
    inner class DownloadViewHolder constructor(categoryId: String, view: View) {
        val categoryId = categoryId
        val unDownloadView = view.findViewById<View>(R.id.sticker_undownload_view)
        val downloadingView = view.findViewById<View>(R.id.sticker_downloading_view)
        val downloadButton = unDownloadView.findViewById<TextView>(R.id.download_sticker)
        val albumNameView = unDownloadView.findViewById<TextView>(R.id.sticker_album_name)
        val progressBar = downloadingView.findViewById<ProgressBar>(R.id.sticker_loading_progress)
        val progressText = downloadingView.findViewById<TextView>(R.id.sticker_loading_progress_num)
    }
}
