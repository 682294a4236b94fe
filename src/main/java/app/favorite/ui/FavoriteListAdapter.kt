/*
 * Feeds favorite rows to a ListView and keeps a separate list of selected favorites. Each row's
 * view class comes from the item factory, which also reports the row's view type. Selection mode
 * decides whether row checkboxes show, and each checkbox is ticked when its favorite is in the
 * selected list. Every change to the rows, the selection or the mode calls notifyDataSetChanged,
 * so the list redraws.
 */
package app.favorite.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.velbevan.workplus.module.favorite.component.FavoriteBaseItem
import com.velbevan.workplus.module.favorite.component.FavoriteItemFactory
import com.w6s.model.favorite.Favorite

class FavoriteListAdapter(private val ctx: Context) : BaseAdapter() {

    /** The search screens set the rows and the selection mode straight; the list redraws. */
    var items: MutableList<Favorite>? = null
        set(value) { field = value; notifyDataSetChanged() }
    val selectedItems: MutableList<Favorite> = mutableListOf()
    var selectionMode = false
        set(value) { field = value; notifyDataSetChanged() }

    /** The search screens name the selection mode so. */
    var isInEditMode: Boolean
        get() = selectionMode
        set(value) { selectionMode = value }

    fun clearItems() {
        items = ArrayList()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Favorite {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A JVM name is needed because the selectedItems property already produces a getSelectedItems
     * getter, so Java callers use selectedItemList.
     */
    @JvmName("selectedItemList")
    fun getSelectedItems(): List<Favorite> {
        return selectedItems
    }

    /**
     * Java callers reach this as showItems, since the items property owns setItems on the JVM. An
     * empty list returns early and leaves the current rows on screen. The argument must not be
     * null.
     */
    @JvmName("showItems")
    fun setItems(newItems: MutableList<Favorite>?) {
        if (newItems!!.isEmpty()) {
            return
        }
        this.items = newItems
        notifyDataSetChanged()
    }

    /**
     * Matching uses Favorite equality, so calling this twice with the same favorite leaves the
     * selection as it was.
     */
    fun toggleSelection(favorite: Favorite) {
        if (selectedItems.contains(favorite)) {
            selectedItems.remove(favorite)
        } else {
            selectedItems.add(favorite)
        }
        notifyDataSetChanged()
    }

    @JvmName("changeSelectionMode")
    fun setSelectionMode(b: Boolean) {
        selectionMode = b
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return if (items != null) items!!.size else 0
    }

    /**
     * The value must stay below getViewTypeCount, which the same factory supplies.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return FavoriteItemFactory.getInstance().getViewType(item)
    }

    /**
     * A new row view is built on every call. The checkbox state is then taken from the selected
     * list, so it stays in step with toggleSelection.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        val itemView: FavoriteBaseItem = FavoriteItemFactory.getInstance().createItem(ctx, item)
        itemView.setFavorite(ctx, item)
        itemView.setCbToggleVisible(selectionMode)
        itemView.setChecked(selectedItems.contains(item))

        return itemView
    }

    override fun getViewTypeCount(): Int {
        return FavoriteItemFactory.getViewTypeCount()
    }
}
