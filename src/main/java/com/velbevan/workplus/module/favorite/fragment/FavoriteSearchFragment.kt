/*
 * Shows the favorites of one type, read from the fragment arguments, in a list with an empty-state
 * view, and lets the user open, select, forward or delete them. The first load runs through a
 * loader whose callbacks pass the result to showFavorites; later reloads go through
 * FavoriteManager with the fragment's handler. That handler also takes message codes that switch
 * edit mode, show a list, confirm a single delete or refresh. Edit mode is one flag shared by the
 * handler, the click listeners and back handling, and applyEditMode flips it while swapping the
 * title bar controls for the batch bar. initData and registerListener act on the view fields, so
 * they need initViews to have bound them first; otherwise their null-safe calls do nothing.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.content.Intent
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

import app.favorite.ui.forwardFavorites
import app.favorite.ui.openFavorite
import app.favorite.ui.sendRefreshBroadcast
import app.favorite.ui.showDeleteConfirm
import app.favorite.ui.showLongClickMenu
import app.favorite.ui.FavoriteListAdapter
import app.favorite.ui.FavoriteTypeLoader

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.FavoriteType
import com.w6s.model.favorite.Favorite

/**
 * 收藏搜索结果 Fragment
 */
class FavoriteSearchFragment : BackHandledFragment() {

    private var listView: ListView? = null
    private var noFavoriteLayout: View? = null
    private var noFavoriteText: TextView? = null
    private var backButton: ImageView? = null
    private var activity: Activity? = null
    private var titleText: TextView? = null
    private var leftTitleText: TextView? = null
    private var batchOptLayout: View? = null
    private var shareButton: ImageButton? = null
    private var deleteButton: ImageButton? = null
    /**
     * Backing list for item clicks: ListView positions index straight into it, so it must be the
     * same list given to the adapter, which showFavorites ensures by assigning both at once.
     */
    private var favorites: MutableList<Favorite> = mutableListOf()
    private var adapter: FavoriteListAdapter? = null

    /** 收藏类型 */
    var favoriteType: FavoriteType? = null
        private set
    private val loaderCallbacks: FavoriteLoaderCallbacks = FavoriteLoaderCallbacks()
    /** 是否处于编辑模式 */
    var editMode: Boolean = false
        private set
    private var cache: HashMap<*, *>? = null

    /**
     * Dispatches on msg.what. The same instance is passed to FavoriteManager and to the favorite
     * UI helpers, and messages run on the Looper that was current when the fragment was built.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 进入编辑模式
                4 -> {
                    // applyEditMode takes the inverse flag, so passing false sets editMode to
                    // true.
                    setEditModeOf(this@FavoriteSearchFragment, false)
                }

                // 退出编辑模式
                6 -> {
                    // Passing true sets editMode to false.
                    setEditModeOf(this@FavoriteSearchFragment, true)
                }

                // 展示加载到的收藏
                3 -> {
                    // The payload is cast to a list of favorites and shown as-is.
                    onFavoritesLoaded(this@FavoriteSearchFragment, msg.obj as MutableList<Favorite>)
                }

                // 删除单条收藏
                5 -> {
                    // Wraps the one id in a list so the same confirm helper serves both single and
                    // batch deletes, with this handler passed along as in the batch case.
                    val favorite = msg.obj as Favorite
                    val favoriteIds = ArrayList<String>()
                    favoriteIds.add(favorite.favoriteId)
                    showDeleteConfirm(getActivity(), favoriteIds, this)
                }

                // 刷新收藏列表
                2 -> {
                    // Leaves edit mode before reloading, so selections and the batch bar do not
                    // survive the refresh.
                    if (editMode) {
                        setEditModeOf(this@FavoriteSearchFragment, true)
                        adapter?.selectedItems?.clear()
                    }
                    reloadFavorites(this@FavoriteSearchFragment)
                    // The fragment must still be attached when this message arrives, since
                    // getActivity()!! throws otherwise.
                    val act = getActivity()!!
                    sendRefreshBroadcast(act)
                }
            }
        }
    }

    private fun setEditModeOf(fragment: FavoriteSearchFragment, edit: Boolean) {
        fragment.applyEditMode(edit)
    }

    private fun reloadFavorites(fragment: FavoriteSearchFragment) {
        fragment.loadFavorites()
    }

    private fun onFavoritesLoaded(fragment: FavoriteSearchFragment, favoritesLoaded: List<Favorite>?) {
        fragment.showFavorites(favoritesLoaded)
    }

    /**
     * The parameter means "currently in edit mode" and is inverted: true leaves edit mode and
     * false enters it. For example, applyEditMode(false) sets editMode to true, shows the Cancel
     * text and the batch bar, and hides the back button and title. The adapter must already exist,
     * because its selection is cleared first.
     */
    private fun applyEditMode(editMode: Boolean) {
        adapter!!.selectedItems!!.clear()
        this.editMode = !editMode
        adapter?.isInEditMode = this.editMode

        leftTitleText?.visibility = if (editMode) View.GONE else View.VISIBLE
        batchOptLayout?.visibility = if (editMode) View.GONE else View.VISIBLE
        backButton?.visibility = if (editMode) View.VISIBLE else View.GONE
        titleText?.visibility = if (editMode) View.VISIBLE else View.GONE
    }

    private fun loadFavorites() {
        FavoriteManager.getInstance().fetchFavoritesByType(getActivity(), favoriteType, handler)
    }

    /**
     * A null or empty result only swaps in the empty layout. The favorites field and the adapter
     * keep their previous contents, so positions and items still match.
     */
    private fun showFavorites(favoritesLoaded: List<Favorite>?) {
        if (CollectionUtil.isEmpty(favoritesLoaded)) {
            showNoFavoriteLayout()
            return
        }
        // The cast requires the caller to have supplied a mutable list, and that same instance
        // becomes both the click backing list and the adapter items.
        this.favorites = favoritesLoaded as MutableList<Favorite>
        adapter?.items = this.favorites
        this.listView?.visibility = View.VISIBLE
        this.noFavoriteLayout?.visibility = View.GONE
    }

    private fun showNoFavoriteLayout() {
        this.listView?.visibility = View.GONE
        this.noFavoriteLayout?.visibility = View.VISIBLE
    }

    fun getFavorites(): MutableList<Favorite> {
        return favorites
    }

    fun getAdapter(): FavoriteListAdapter? {
        return adapter
    }

    /**
     * ARGUMENT_FAVORITE_TYPE must be present, because the non-null cast throws when it is absent.
     * favoriteType is set before initLoader so that onCreateLoader sees it.
     */
    private fun initData() {
        val args = getArguments()
        favoriteType = args?.get("ARGUMENT_FAVORITE_TYPE") as FavoriteType
        // Picks the title from the type. VIDEO and IMAGE share one title, and any other type
        // leaves the title unchanged.
        when (favoriteType) {
            (FavoriteType.LINK) -> titleText?.text = getString(R.string.message_type_link)
            (FavoriteType.VOICE) -> titleText?.text = getString(R.string.audio3)
            (FavoriteType.TEXT) -> titleText?.text = getString(R.string.common_text)
            (FavoriteType.FILE) -> titleText?.text = getString(R.string.file)
            (FavoriteType.CHAT_RECODE) -> titleText?.text = getString(R.string.session_multipart_chat)
            (FavoriteType.VIDEO), (FavoriteType.IMAGE) -> titleText?.text =
                getString(R.string.favorite_image_and_video)

            else -> {}
        }

        adapter = FavoriteListAdapter(getContext()!!)
        this.listView?.adapter = adapter
        // Loader id 0 with forceLoad starts a load even when a loader with that id already exists,
        // for example after the view is recreated. Its result arrives in onLoadFinished.
        loaderManager.initLoader(0, null, this.loaderCallbacks).forceLoad()
    }

    private fun registerListener() {
        backButton?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        this.listView?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            public override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Relies on favorites matching the adapter's items position for position.
                val favorite = this@FavoriteSearchFragment.favorites[position]
                // In edit mode a tap only toggles selection; otherwise it opens the favorite.
                if (editMode) {
                    adapter?.toggleSelection(favorite)
                } else {
                    openFavorite(getActivity(), getFragmentManager(), favorite)
                }
            }
        })
        this.listView?.setOnItemLongClickListener(object : AdapterView.OnItemLongClickListener {
            public override fun onItemLongClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ): Boolean {
                // The menu shows only outside edit mode, but the method returns true in both cases
                // so no item click fires after the long press.
                if (!editMode) {
                    val favorite = this@FavoriteSearchFragment.favorites[position]
                    showLongClickMenu(
                        getActivity(),
                        getChildFragmentManager(),
                        favorite,
                        getHandler()
                    )
                }
                return true
            }
        })
        // 拦截批量操作栏上的点击，不向下传递
        batchOptLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        batchOptLayout?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                return true
            }
        })
        shareButton?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                // Does nothing when nothing is selected; otherwise the selected items go straight
                // to forwardFavorites.
                val favoritesSelected = adapter!!.selectedItems!!
                if (!favoritesSelected.isNotEmpty()) {
                    return
                }

                val activity = getActivity()!!
                forwardFavorites(activity, favoritesSelected, false, getHandler())
            }
        })
        deleteButton?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                val favoritesSelected = adapter!!.selectedItems!!
                if (!favoritesSelected.isNotEmpty()) {
                    return
                }

                // Collects ids from the selection so the batch delete goes through the same
                // confirm helper as the single delete in the handler.
                val favoriteIds = ArrayList<String>()
                for (favorite in favoritesSelected) {
                    favoriteIds.add(favorite.favoriteId)
                }

                showDeleteConfirm(getActivity(), favoriteIds, getHandler())
            }
        })

        leftTitleText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The left title reads Cancel (set in initViews), and passing true leaves edit
                // mode.
                applyEditMode(true)
            }
        })
    }

    fun getHandler(): Handler {
        return handler
    }

    override fun initViews(rootView: View?) {
        // Binds views and sets fixed texts. The empty-state text and the two batch buttons are
        // looked up inside their own parent layouts.
        listView = rootView?.findViewById<ListView?>(R.id.searched_list)
        noFavoriteLayout = rootView?.findViewById<View?>(R.id.layout_no_favorite)
        noFavoriteText = noFavoriteLayout?.findViewById<TextView?>(R.id.tv_no_groups)
        noFavoriteText?.text = getString(R.string.no_favorites)
        backButton = rootView?.findViewById<ImageView?>(R.id.title_bar_common_back)
        titleText = rootView?.findViewById<TextView?>(R.id.title_bar_common_title)
        leftTitleText = rootView?.findViewById<TextView?>(R.id.title_bar_common_left_title)
        leftTitleText?.setText(R.string.cancel)
        batchOptLayout = rootView?.findViewById<View?>(R.id.batch_opt_layout)
        shareButton = batchOptLayout?.findViewById<ImageButton?>(R.id.share_favorites)
        deleteButton = batchOptLayout?.findViewById<ImageButton?>(R.id.delete_favorites)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1000 reloads and broadcasts, as the handler's
        // refresh case does, but without touching edit mode.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            loadFavorites()
            val act = getActivity()!!
            sendRefreshBroadcast(act)
        }
    }

    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Kept for onBackPressed, which finishes this activity.
        this.activity = activity
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.favorite_type_search_fragment, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()
    }

    /**
     * Outside edit mode, back finishes the host activity and returns true. In edit mode it only
     * leaves edit mode and returns false, so the first back press cancels the selection.
     */
    override fun onBackPressed(): Boolean {
        if (!this.editMode) {
            activity?.finish()
            return true
        }

        applyEditMode(true)
        return false
    }

    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    inner class FavoriteLoaderCallbacks :
        LoaderManager.LoaderCallbacks<List<Favorite>> {
        public override fun onCreateLoader(
            id: Int,
            args: Bundle?
        ): Loader<List<Favorite>> {
            // The loader is built with favoriteType as it stands when the loader is created, which
            // is why initData sets the type before calling initLoader.
            return FavoriteTypeLoader(getContext()!!, favoriteType) as Loader<List<Favorite>>
        }

        public override fun onLoadFinished(
            loader: Loader<List<Favorite>>,
            data: List<Favorite>?
        ) {
            // Sends the loader result down the same display path as handler message 3.
            onFavoritesLoaded(this@FavoriteSearchFragment, data)
        }

        public override fun onLoaderReset(loader: Loader<List<Favorite>>) {
        }
    }
}
