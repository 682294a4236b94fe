/*
 * Searches the user's favorites by typed keyword and an optional tag, and lets the user open,
 * share or delete the results, one at a time or in a batch selection mode. Each text change
 * schedules a delayed SearchRunnable tagged with a fresh id, and only the runnable whose id still
 * equals queryId asks FavoriteManager for results. Results are accepted only when the callback
 * reports the id that query was sent with. The fragment then shows the result list, an empty view,
 * or the tag cloud filled by the tag loader. The favorite helper functions receive handler and
 * report back through numbered messages that leave or enter selection mode or rerun the current
 * query.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import app.favorite.ui.FavoriteListAdapter
import app.favorite.ui.FavoriteTagAdapter
import app.favorite.ui.FavoriteTagLoader
import app.favorite.ui.forwardFavorites
import app.favorite.ui.openFavorite
import app.favorite.ui.sendRefreshBroadcast
import app.favorite.ui.showDeleteConfirm
import app.favorite.ui.showLongClickMenu

import com.velbevan.db.service.repository.FavoriteRepository
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.listener.SimpleTextWatcher
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.KeyboardUtil
import com.w6s.model.favorite.Favorite
import com.w6s.model.favorite.FavoriteTag
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FavoriteTextSearchFragment: BackHandledFragment() {

    private var titleBar: View? = null

    private var backButton: ImageView? = null

    private var cancelText: TextView? = null

    var searchInput: EditText? = null

    var clearButton: ImageView? = null

    private var resultList: ListView? = null

    private var emptyView: View? = null

    private var tagContainer: View? = null

    private var tagLayout: TagFlowLayout? = null

    private var scrollLayout: View? = null

    private var batchLayout: View? = null

    private var shareButton: ImageButton? = null

    private var deleteButton: ImageButton? = null

    var tagText: TextView? = null

    /**
     * Stored in onAttach so that onBackPressed can finish the host activity.
     */
    private var attachedActivity: Activity? = null

    /**
     * True while batch selection is on; item taps then toggle selection instead of opening, and
     * long presses are ignored.
     */
    var editing: Boolean = false


    var adapter: FavoriteListAdapter? = null

    private var tagAdapter: TagAdapter<String>? = null

    /**
     * Backs the adapter, and item click positions index into it, so every code path hands the same
     * list to adapter.items.
     */
    var favorites: MutableList<Favorite> = mutableListOf()

    /**
     * Id of the most recently scheduled search; a pending SearchRunnable with any other id does
     * nothing.
     */
    var queryId = ""

    /**
     * Keyword of the last query whose result was accepted, reused when a message or activity
     * result reruns the search.
     */
    var searchKeyword: String? = ""

    /**
     * Sent as the tag filter with every query; clearSearchState resets it to an empty string.
     */
    var selectedTag = ""

    private var searchTask: SearchRunnable? = null

    private val loaderCallbacks = TagLoaderCallbacks()

    /**
     * Positions match the tags shown in tagLayout, so a tag click position indexes this list.
     */
    val tagNames: MutableList<String> = mutableListOf()

    /**
     * Runs the delayed SearchRunnable and receives messages from the long-click menu, delete
     * confirmation and forward helpers. The no-argument Handler constructor binds it to the looper
     * of the thread that creates the fragment.
     */
    val handler = object : Handler() {

        override fun handleMessage(msg: Message?) {
            when(msg?.what) {
                // Enters batch selection mode.
                4 -> {
                    applyEditing(false)
                }
                // Wraps the single favorite carried in obj into a one-element id list, and passes
                // this handler so the confirmation can report back with another message.
                5 ->  {
                    val favorite = msg?.obj as Favorite
                    val ids = mutableListOf<String>().apply {
                        add(favorite.favoriteId)
                    }
                    showDeleteConfirm(activity, ids, this)
                }
                // Reruns the current search, then leaves selection mode.
                6 -> {
                    queryFavorites(queryId, searchKeyword)
                    applyEditing(true)
                }
                // Leaves selection mode and drops the selections, reruns the search, and
                // broadcasts a refresh. activity!! throws if the fragment is already detached.
                2 -> {
                    if (editing) {
                        applyEditing(true)
                        adapter?.selectedItems?.clear()
                    }
                    queryFavorites(queryId, searchKeyword)
                    sendRefreshBroadcast(activity!!)
                }
                else -> {}
            }
        }
    }

    /**
     * The search field, clear button, tag label and back button are looked up inside titleBar, so
     * if titleBar is not found they all stay null and later ?. calls on them do nothing.
     */
    override fun initViews(contentView: View?) {
        titleBar = contentView?.findViewById(R.id.favorite_text_search_titlebar)
        cancelText = titleBar?.findViewById(R.id.title_bar_common_left_title)
        cancelText?.setText(R.string.cancel)
        backButton = titleBar?.findViewById(R.id.title_bar_chat_search_back)
        searchInput = titleBar?.findViewById(R.id.title_bar_chat_search_key)
        tagText = titleBar?.findViewById(R.id.favorite_search_tag_tv)
        clearButton = titleBar?.findViewById(R.id.title_bar_chat_search_cancel)
        resultList = contentView?.findViewById(R.id.searched_list)
        emptyView = contentView?.findViewById(R.id.layout_search_favorite_nothing)
        emptyView?.findViewById<ImageView>(R.id.nothing_img)?.setImageResource(R.mipmap.search_no_result_new)
        emptyView?.findViewById<TextView>(R.id.tv_no_groups)?.text = getString(R.string.search_favorite_no_result)
        tagContainer = contentView?.findViewById(R.id.my_tag_layout)
        tagLayout = tagContainer?.findViewById(R.id.all_tags_layout)
        scrollLayout = contentView?.findViewById(R.id.scroll_search_layout)
        batchLayout = contentView?.findViewById(R.id.batch_opt_layout)
        shareButton = batchLayout?.findViewById(R.id.share_favorites)
        deleteButton = batchLayout?.findViewById(R.id.delete_favorites)
    }

    // show == true leaves batch selection mode, false enters it
    private fun applyEditing(show: Boolean) {
        // Throws if adapter is null, so this must only run after onViewCreated has created the
        // adapter.
        adapter?.selectedItems!!.clear()
        // For example, applyEditing(false) sets editing to true, turns on adapter selection, shows
        // the batch bar and cancel text, and hides the scroll area and back button.
        editing = !show
        adapter?.selectionMode = editing
        if (show) {
            cancelText?.visibility = View.GONE
            batchLayout?.visibility = View.GONE
            scrollLayout?.visibility = View.VISIBLE
            backButton?.visibility = View.VISIBLE
        } else {
            cancelText?.visibility = View.VISIBLE
            batchLayout?.visibility = View.VISIBLE
            scrollLayout?.visibility = View.GONE
            backButton?.visibility = View.GONE
        }
    }

    /**
     * Returns the screen to its starting state with the tag cloud visible. favorites is emptied in
     * place and handed to the adapter again, so both keep sharing one list.
     */
    private fun clearSearchState() {
        selectedTag = ""
        searchKeyword = ""
        tagText?.text = ""
        favorites.clear()
        adapter?.items = favorites
        clearButton?.visibility = View.GONE
        resultList?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        tagContainer?.visibility = View.VISIBLE
    }

    private fun bindTags(tags: MutableList<FavoriteTag>) {
        tags.forEach {
            tagNames.add(it.tagName);
        }
        tagAdapter = FavoriteTagAdapter(activity!!, layoutInflater, tagNames, tagLayout)
        tagLayout?.adapter = tagAdapter
        tagLayout?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(p0: View?, p1: Int, p2: FlowLayout?): Boolean {
                // Searches within the chosen tag using the last accepted keyword. The id is an
                // empty string, so the result is only accepted when the manager reports that same
                // empty id.
                selectedTag = tagNames[p1]
                tagText?.text = selectedTag
                queryFavorites("", searchKeyword)
                return true
            }
        })
    }

    /**
     * Runs on delete key-down before the field removes a character. For example, with an empty
     * field and tag "A" chosen, pressing delete drops the tag and shows the tag cloud again.
     */
    private fun handleEmptySearch() {
        if (TextUtils.isEmpty(searchInput?.text.toString()) && !TextUtils.isEmpty(selectedTag)) {
            clearSearchState()
        }
    }

    // Only the most recently scheduled search is run once the delay has passed
    private fun scheduleSearch(keyword: String) {
        // Older runnables stay queued but are skipped. Typing "a" then "b" inside 200 ms posts two
        // tasks, and only the second still matches queryId when both fire.
        val id = java.util.UUID.randomUUID().toString();
        queryId = id
        searchTask = SearchRunnable(id, keyword)
        handler.postDelayed(searchTask, 200)
    }

    /**
     * Points the adapter at the current favorites and swaps the tag cloud for the result list.
     */
    private fun showResultList() {
        adapter?.items = favorites
        resultList?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        tagContainer?.visibility = View.GONE
    }

    private fun showNoResult() {
        favorites.clear()
        adapter?.items = favorites
        resultList?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        tagContainer?.visibility = View.GONE
    }

    /**
     * The manager calls back with the id it was given. Results for an older id are ignored, and
     * searchKeyword only changes when a result is accepted.
     */
    private fun queryFavorites(id: String?, keyword: String?) {
        FavoriteManager.getInstance().queryFavorites(id, keyword, selectedTag, object : FavoriteRepository.OnQueryFavoritesListener {

            override fun onQueryResult(queryId: String?, favorites: MutableList<Favorite>) {
                // The queryId parameter shadows the field here, so this compares the returned id
                // with the id this call sent.
                if (id == queryId) {
                    searchKeyword = keyword
                    if (CollectionUtil.isEmpty(favorites)) {
                        showNoResult()
                    } else {
                        // The reference is replaced rather than copied, and showResultList gives
                        // the adapter this same list so click positions stay aligned.
                        this@FavoriteTextSearchFragment.favorites = favorites
                        showResultList()
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a successful return for request code 1000, the same keyword is searched again and
        // other screens are told to refresh.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            queryFavorites("", searchKeyword)
            sendRefreshBroadcast(activity!!)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachedActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.favorite_text_search_fragment, container, false)
        return view
    }

    override fun onDestroy() {
        // Only the latest task is removed. Earlier queued tasks still run but return early,
        // because their id no longer matches queryId.
        handler.removeCallbacks(searchTask)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than in initViews. handler messages and applyEditing both
        // dereference it, so they fail before this point.
        adapter = FavoriteListAdapter(context!!)
        resultList?.adapter = adapter
        // forceLoad starts the tag load. The result arrives in TagLoaderCallbacks.onLoadFinished,
        // which calls bindTags.
        loaderManager.initLoader(0, null, loaderCallbacks).forceLoad()
        registerListener()
    }

    override fun onBackPressed(): Boolean {
        // In selection mode, back only leaves selection and returns false. Otherwise it hides the
        // keyboard, finishes the activity and returns true.
        if (editing) {
            applyEditing(true)
            return false
        }
        KeyboardUtil.hideSoftInput(activity, searchInput)
        attachedActivity?.finish()
        return true
    }

    fun registerListener() {

        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        clearButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                searchInput?.setText("")
                clearSearchState()
            }
        })

        // Hides the keyboard on any touch of the list, and returns false so scrolling and item
        // clicks still happen.
        resultList?.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                KeyboardUtil.hideSoftInput(activity, searchInput)
                return false;
            }
        })

        resultList?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, v: View?, p2: Int, id: Long) {
                // Relies on the adapter showing this same list, so position p2 names the tapped
                // favorite.
                val favorite = favorites[p2]
                if (editing) {
                    adapter?.toggleSelection(favorite)
                } else {
                    openFavorite(activity, fragmentManager, favorite)
                }
            }
        })

        resultList?.setOnItemLongClickListener(object : AdapterView.OnItemLongClickListener {
            override fun onItemLongClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long): Boolean {
                if (!editing) {
                    val favorite = favorites[p2]
                    showLongClickMenu(activity, childFragmentManager, favorite, handler)
                }
                // Consumes the long press even in selection mode, so no ordinary click follows it.
                return true
            }
        })

        searchInput?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (!StringUtils.isBlank(searchInput?.text.toString())) {
                        clearButton?.visibility = View.VISIBLE
                    } else {
                        clearButton?.visibility = View.GONE
                    }
                } else {
                    clearButton?.visibility = View.GONE
                }
            }
        }

        // A blank field cancels the pending search but leaves the current results on screen.
        searchInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                if (!StringUtils.isBlank(s.toString())) {
                    clearButton?.visibility = View.VISIBLE
                    scheduleSearch(s.toString())
                } else {
                    clearButton?.visibility = View.GONE
                    handler.removeCallbacks(searchTask)
                }
            }
        })

        searchInput?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                    handleEmptySearch()
                }
                // Returns false so the field still performs the deletion itself.
                return false
            }

        })

        cancelText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                applyEditing(true)
            }
        })

        // No-op listeners make the batch bar clickable, so taps and long presses on its background
        // stop there.
        batchLayout?.setOnClickListener(EmptyClickListener)
        batchLayout?.setOnLongClickListener(EmptyLongClickListener)
        shareButton?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // An empty selection does nothing. Otherwise the selected favorites are forwarded
                // and the outcome comes back through handler.
                if (!adapter?.selectedItems!!.isEmpty()) forwardFavorites(activity!!, adapter?.selectedItems!!, false, handler)
            }

        })

        deleteButton?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Collects the ids of every selected favorite and asks for confirmation. The
                // actual deletion result arrives as a handler message.
                if (!adapter?.selectedItems!!.isEmpty()) {
                    val ids = mutableListOf<String>()
                    adapter?.selectedItems!!.forEach {
                        ids.add(it.favoriteId)
                    }
                    showDeleteConfirm(activity, ids, handler)
                }
            }
        })
    }

    /**
     * searchKey is the id assigned by scheduleSearch, and searchValue is the keyword typed when it
     * was scheduled.
     */
    inner class SearchRunnable(private val searchKey: String, private val searchValue: String) : Runnable {
        override fun run() {
            if (queryId == searchKey) {
                // Empties the list on screen before the new query is sent.
                adapter?.clearItems()
                queryFavorites(searchKey, searchValue)
            }
        }
    }

    /**
     * Connects the tag loader to bindTags. A reset needs no cleanup because the tag names are
     * copied into tagNames.
     */
    inner class TagLoaderCallbacks : LoaderManager.LoaderCallbacks<MutableList<FavoriteTag>> {
        override fun onLoaderReset(loader: Loader<MutableList<FavoriteTag>>) {}
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<MutableList<FavoriteTag>> {
            return FavoriteTagLoader(context!!) as Loader<MutableList<FavoriteTag>>
        }

        override fun onLoadFinished(
            loader: Loader<MutableList<FavoriteTag>>,
            data: MutableList<FavoriteTag>
        ) {
            bindTags(data)
        }
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    /**
     * Returning true consumes the long press, so it goes no further.
     */
    private object EmptyLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean = true
    }

}
