/*
 * Builds the shared row view for one favorite. Construction inflates a subclass-chosen layout into
 * this RelativeLayout and finds the source, date, tag icon and selection checkbox. It then calls
 * the subclass's bindViews and setupListeners. setFavorite fills those shared views and hands the
 * favorite's url, parsed as JSON, to bindData for the type-specific content.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.utils.DateUtils
import com.w6s.model.favorite.Favorite
import org.json.JSONObject
import java.text.SimpleDateFormat

/**
 * 收藏条目基类
 */
abstract class FavoriteBaseItem(ctx: Context) : RelativeLayout(ctx) {
    var favoriteItem: View? = null
    var tvSource: TextView? = null
    var tvDate: TextView? = null
    var ivFavoriteTag: ImageView? = null
    var cbToggle: CheckBox? = null

    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this as the root, inflate attaches the layout and returns this view, so
        // favoriteItem is the item itself.
        favoriteItem = inflater.inflate(getFavoriteLayout(), this)
        tvSource = favoriteItem?.findViewById(R.id.favorite_srouce)
        tvDate = favoriteItem?.findViewById(R.id.favorite_date)
        ivFavoriteTag = favoriteItem?.findViewById(R.id.favorite_tag_icon)
        cbToggle = favoriteItem?.findViewById(R.id.favorite_select_toggle)

        bindViews(favoriteItem)
        setupListeners()
    }

    abstract fun getFavoriteLayout(): Int

    abstract fun bindViews(view: View?)

    abstract fun setupListeners()

    abstract fun bindData(context: Context, favoriteId: String, data: JSONObject)

    private fun updateDate(context: Context, timestamp: Long) {
        val sim = SimpleDateFormat(DateUtils.getLongDatePattern(context))
        // Format accepts a Number as epoch milliseconds, so the timestamp is rendered in the
        // default time zone using the app's long date pattern.
        val date = sim.format(timestamp)
        tvDate?.text = date
    }

    private fun setIvFavoriteTagVisible(visibility: Boolean) {
        ivFavoriteTag?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun setSource(source: String) {
        tvSource?.text = source
    }

    fun setCbToggleVisible(visible: Boolean) {
        cbToggle?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setChecked(checked: Boolean) {
        cbToggle?.isChecked = checked
    }

    fun setFavorite(context: Context, favorite: Favorite) {
        // A null content throws NullPointerException, and a url that is not a JSON object throws
        // JSONException before bindData is reached.
        setSource(favorite.content!!)
        updateDate(context, favorite.timestamp)
        setIvFavoriteTagVisible(favorite.tags.isNotEmpty())

        val url = favorite.url
        val jsonUrl = JSONObject(url)
        bindData(context, favorite.favoriteId, jsonUrl)
    }
}
