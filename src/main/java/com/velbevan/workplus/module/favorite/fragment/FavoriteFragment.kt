/*
 * Shows the user's favorites in a list with a title bar, header, footer, empty-state view and a
 * bar for sharing or deleting several favorites at once. When the view is created, a loader reads
 * favorites, the list is drawn from its result, and a fetch through FavoriteManager is started.
 * That fetch and the other asynchronous calls report back through the handler. Its message codes
 * reload the list, replace it, redraw the footer, ask about deleting one favorite or switch
 * selection mode. A local broadcast with the refresh action feeds code 1 into the same handler.
 * The favorites list and the adapter's selected items are shared by the click listeners, the
 * handler and the loader callbacks.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import app.favorite.ui.AllFavoritesLoader
import app.favorite.ui.FavoriteListAdapter
import app.favorite.ui.forwardFavorites
import app.favorite.ui.openFavorite
import app.favorite.ui.showDeleteConfirm
import app.favorite.ui.showLongClickMenu

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.newland.workplus.R
import com.velbevan.workplus.module.favorite.activity.FavoriteSearchDetailActivity
import com.velbevan.workplus.module.favorite.component.FavoriteFooter
import com.velbevan.workplus.module.favorite.component.FavoriteHeader
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.shared.SharedSettings
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.model.favorite.Favorite

class FavoriteFragment: BackHandledFragment() {

    /**
     * Set in onAttach; reading it before then throws, because it is lateinit.
     */
    private lateinit var attachedActivity: Activity

    private var titleRightText: TextView? = null

    private var titleRightImage: ImageView? = null

    private var titleText: TextView? = null

    private var backButton: ImageView? = null

    private var listView: ListView? = null

    private var emptyView: View? = null

    private var emptyText: TextView? = null

    private var batchOptLayout: View? = null

    private var shareButton: ImageButton? = null

    private var deleteButton: ImageButton? = null

    private var header: FavoriteHeader? = null

    private var footer: FavoriteFooter? = null

    /**
     * True while list rows toggle selection instead of opening a favorite; setEditMode stores the
     * inverse of its argument here.
     */
    private var isEditing: Boolean = false

    private var adapter: FavoriteListAdapter? = null

    private var cache: HashMap<Any, Any>? = null

    private val loaderCallbacks = FavoriteLoaderCallbacks()

    /**
     * Row N of the ListView maps to favorites[N - 1], because the header occupies row 0; it is
     * replaced wholesale by message 3 and by onLoadFinished.
     */
    private var favorites: MutableList<Favorite> = mutableListOf()

    // asks the handler to reload the favorite list
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Runs the same path as message code 2: leave selection mode, then fetch all favorites
            // again.
            handler.obtainMessage(1).sendToTarget()
        }
    }

    fun getAttachedActivity(): Activity {
        return attachedActivity
    }

    fun getFavorites(): MutableList<Favorite> {
        return favorites
    }

    fun setFavorites(favorites: MutableList<Favorite>) {
        this.favorites = favorites
    }

    fun getAdapter(): FavoriteListAdapter ? {
        return adapter
    }

    fun isEditing(): Boolean {
        return isEditing
    }

    override fun initViews(view: View?) {
        // title bar
        val titleBar = view?.findViewById<View>(R.id.title_bar_favorite)
        titleRightText = titleBar?.findViewById(R.id.title_bar_common_right_text)

        titleRightImage = titleBar?.findViewById(R.id.title_bar_common_right_img)
        titleRightImage?.setVisibility(View.VISIBLE)
        titleRightImage?.setImageResource(R.mipmap.icon_search_dark)

        titleText = titleBar?.findViewById(R.id.title_bar_common_title)
        titleText?.setText(R.string.favorite)

        backButton = titleBar?.findViewById(R.id.title_bar_common_back)

        listView = view?.findViewById(R.id.lv_favorite_list)

        emptyView = view?.findViewById(R.id.layout_no_favorite)
        emptyText = emptyView?.findViewById(R.id.tv_no_groups)
        emptyText?.setText(R.string.no_favorites)

        batchOptLayout = view?.findViewById(R.id.batch_opt_layout)
        shareButton = batchOptLayout?.findViewById(R.id.share_favorites)
        deleteButton = batchOptLayout?.findViewById(R.id.delete_favorites)

        // Header and footer are only built here; onViewCreated adds them to the list.
        footer = FavoriteFooter(activity)
        header = FavoriteHeader(activity)

        listView?.setHeaderDividersEnabled(false)
        listView?.setFooterDividersEnabled(false)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when request code 1000 comes back with RESULT_OK; other results are
        // ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // reload favorite list
            FavoriteManager.getInstance().fetchAllFavorites(activity, handler)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachedActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onViewCreated builds another adapter and sets that one on the list.
        adapter = FavoriteListAdapter(attachedActivity)
        return inflater.inflate(R.layout.fragment_favorite, container, false)
    }

    override fun onDestroy() {
        // Unregistering here pairs with the registration made in onViewCreated; it needs the
        // activity still attached, or the non-null assertion throws.
        unregisterRefreshReceiver()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The usage fetch gets the handler, whose code 7 redraws the footer from the stored
        // settings.
        UserAsyncNetService.getInstance().fetchLoginUserInfo(activity, null)
        FavoriteManager.getInstance().fetchFavoriteUsage(context, handler)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the footer text before the footer is attached to the list.
        updateFooterText()
        listView?.addFooterView(footer)
        listView?.addHeaderView(header)
        adapter = FavoriteListAdapter(context!!)
        listView?.adapter = adapter
        registerRefreshReceiver()
        registerListener()
        // forceLoad starts the load even when the loader already exists; onLoadFinished then draws
        // the list.
        loaderManager.initLoader(0, null, loaderCallbacks).forceLoad()
    }

    override fun onBackPressed(): Boolean {
        // In selection mode, back leaves that mode and returns false; otherwise it finishes the
        // hosting activity.
        if (isEditing) {
            setEditMode(true)
            return false
        } else {
            attachedActivity.finish()
            return true
        }
    }
    fun registerListener() {
        // While selecting, the back arrow leaves selection mode instead of closing the screen.
        backButton?.setOnClickListener {
            if (this.isEditing()) {
                setEditModeFor(this@FavoriteFragment, true)
            }
            else onBackPressed()
        }

        listView?.setOnItemClickListener { _: AdapterView<*>, _: View, position: Int, _: Long ->
            if (position != 0 && position < favorites.size + 1) {
                val fav = favorites[position - 1]
                if (isEditing()) {
                    getAdapter()?.toggleSelection(fav)
                    updateSelectedCount(this@FavoriteFragment)
                } else {
                    openFavorite(activity, fragmentManager, fav)
                }
            }

        }
        // The long-press menu only appears outside selection mode.
        listView?.setOnItemLongClickListener { adapterView: AdapterView<*>?, view: View?, position: Int, l: Long ->
            if (position != 0 && position < favorites.size + 1) {
                val fav = favorites[position - 1]
                if (!isEditing()) {
                    showLongClickMenu(activity, childFragmentManager, fav, handler)
                }
            }
            // Returning true consumes the long press, so no item click follows it.
            true
        }
        titleRightImage?.setOnClickListener{
            startActivity(FavoriteSearchDetailActivity.newIntent(activity))
        }
        shareButton?.setOnClickListener {
            // Does nothing with an empty selection; the non-null assertion throws if no adapter is
            // set.
            if (getAdapter()?.selectedItems!!.isEmpty()) {
                return@setOnClickListener
            }
            forwardFavorites(activity!!, getAdapter()?.selectedItems!!, false, handler)
        }
        deleteButton?.setOnClickListener {
            val selection: MutableList<Favorite> = getAdapter()?.selectedItems!!
            if (!selection.isEmpty()) {
                // Only the favorite ids are passed to the confirm dialog, which gets the handler
                // for its reply.
                val favoriteIds = ArrayList<String>()
                for (fav in getAdapter()?.selectedItems!!) {
                    favoriteIds.add(fav.favoriteId)
                }
                showDeleteConfirm(activity, favoriteIds, handler)
            }
        }
    }

    /**
     * Receives the replies from FavoriteManager, the dialogs and the refresh receiver, keyed by
     * msg.what.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                // refresh request: leave edit mode and reload everything
                2, 1 -> {
                    // Selection is dropped before the reload, so no stale selected items remain
                    // among the new rows.
                    if (isEditing()) {
                        setEditModeFor(this@FavoriteFragment, true)
                        getAdapter()?.selectedItems?.clear()
                    }
                    FavoriteManager.getInstance().fetchAllFavorites(activity, this)

                }
                // usage loaded
                7 -> refreshFooter(this@FavoriteFragment)
                // new list arrived
                3 -> {
                    favorites.clear()
                    // Expects msg.obj to be a list of favorites; any other object makes the cast
                    // throw.
                    val favs = msg?.obj as MutableList<Favorite>
                    favorites = favs
                    // If the fragment is no longer attached, activity is null and the list is not
                    // redrawn.
                    activity?.runOnUiThread{refreshListStatic(this@FavoriteFragment)}
                }
                // delete a single favorite
                5 -> {
                    // Wraps the single favorite's id in a list so it uses the same confirm dialog
                    // as batch delete.
                    val favorite = msg?.obj as Favorite
                    val tmp = ArrayList<String>()
                    tmp.add(favorite.favoriteId)
                    showDeleteConfirm(activity, tmp, this)
                }
                // Code 6 leaves selection mode and code 4 enters it.
                6 -> setEditModeFor(this@FavoriteFragment, true)
                4 -> setEditModeFor(this@FavoriteFragment, false)
            }
        }
    }

    private fun updateFooterText() {
        // When usage display is hidden in the settings, the footer text is left as it is.
        if (SharedSettings.getInstance().isFavoriteUsageHidden(activity)) {
            return
        }
        val used = SharedSettings.getInstance().getFavoriteUsedSize(activity)
        val max = DomainSettingsManager.getInstance()
            .getFavoriteCapacity()
        // With a capacity of 100 and 30 used, the footer shows 30 used and 70 free.
        val free = max - used
        footer?.setFooterText(used, free)
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private fun registerRefreshReceiver() {
        val refreshFilter = IntentFilter("ACTION_REFRESH_FAVORITE_LIST")
        // Registered on the application context's LocalBroadcastManager, so only in-process
        // broadcasts with this action reach the receiver.
        LocalBroadcastManager.getInstance(activity?.applicationContext!!).registerReceiver(refreshReceiver, refreshFilter)
    }

    private fun unregisterRefreshReceiver() {
        LocalBroadcastManager.getInstance(activity?.applicationContext!!).unregisterReceiver(refreshReceiver)
    }

    private fun updateSelectedCount(fragment: FavoriteFragment) {
        fragment.updateTitleCount()
    }

    private fun refreshListStatic(fragment: FavoriteFragment) {
        fragment.updateEmptyState()
    }

    private fun refreshFooter(fragment: FavoriteFragment) {
        fragment.updateFooterText()
    }

    private fun setEditModeFor(fragment: FavoriteFragment, isEdit: Boolean) {
        fragment.setEditMode(isEdit)
    }

    /**
     * Passing true leaves selection mode and passing false enters it; in both cases the previous
     * selection is cleared first.
     */
    private fun setEditMode(isEdit: Boolean) {
        getAdapter()?.selectedItems!!.clear()
        isEditing = !isEdit
        getAdapter()?.setSelectionMode(isEditing)
        // The batch bar and the search icon swap visibility: the bar shows only while selecting
        // and the icon only while not.
        batchOptLayout?.visibility = if (isEdit) View.GONE else View.VISIBLE
        titleRightImage?.visibility = if (isEdit) View.VISIBLE else View.GONE
        // 非编辑模式
        if (isEdit) backButton?.setImageResource(R.mipmap.icon_back)
        else backButton?.setImageResource(R.mipmap.icon_remove_back)
        if (isEdit) titleText?.setText(R.string.favorite)
        else updateTitleCount()
    }

    /**
     * An empty list shows the empty view and clears the adapter; otherwise the adapter gets the
     * current favorites list.
     */
    private fun updateEmptyState() {
        if (favorites.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            adapter?.clearItems()
        } else {
            emptyView?.visibility = View.GONE
            adapter?.setItems(favorites)
        }
    }

    private fun updateTitleCount() {
        titleText?.let {
            // Fills the selected-count string with the adapter's selection size, for example 2
            // when two rows are selected.
            it.text = String.format(
                getString(R.string.selected_favorite_count),
                getAdapter()?.selectedItems?.size)
        }
    }

    inner class FavoriteLoaderCallbacks : LoaderManager.LoaderCallbacks<List<Favorite>> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Favorite>> {
            // Throws if the fragment is detached when the loader is created.
            return AllFavoritesLoader(context!!)
        }

        override fun onLoadFinished(loader: Loader<List<Favorite>>, data: List<Favorite>) {
            // Starts a fetch from the saved sync time with an empty list, handing it the handler
            // that receives the results.
            FavoriteManager.getInstance().fetchFavorites(getAttachedActivity(), 0, 100, SharedSettings.getInstance().getFavoriteSyncTime(activity), ArrayList<Favorite>(), handler)
            // The loaded data is shown at once, without waiting for the fetch started above.
            favorites = data as MutableList<Favorite>
            refreshListStatic(this@FavoriteFragment)
        }

        override fun onLoaderReset(loader: Loader<List<Favorite>>) {

        }
    }
}
