/*
 * Shows chat messages filtered by a text search or by a message tag, on top of
 * BaseMessageFragment's message list and adapter. On view creation it builds the history adapter,
 * wires the search bar and starts a loader whose result fills a flow layout of tags. Typing
 * schedules a delayed SearchRunnable, and tapping a tag filters by tag id; both hide the tag
 * panel, show the message list and call loadMessages. resetSearch empties the list and brings the
 * tag panel back, and searchKey holds a token so that only the newest scheduled search runs.
 */
package com.velbevan.workplus.module.chat.tag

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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.newland.workplus.R
import com.velbevan.workplus.module.chat.MessageTagLoader
import com.velbevan.workplus.module.chat.TagChatAdapter
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.listener.SimpleTextWatcher
import com.selnotro.atwork.modules.chat.adapter.MessageHistoryAdapter
import com.selnotro.atwork.modules.chat.component.history.LoadMoreView
import com.selnotro.atwork.utils.KeyboardUtil
import com.w6s.module.MessageTags
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.UUID

class MessageByTagFragment : BaseMessageFragment() {
    var messageList: RecyclerView? = null

    private var myTagLayout: View? = null
    /**
     * tagsLayout and messageList are shown alternately: the tag panel while no filter is active,
     * and the message list once a text or tag search runs.
     */
    var tagsLayout: View? = null
    private var noHistoryLayout: View? = null

    private var searchTitleBar: View? = null
    private var backButton: ImageView? = null
    var cancelSearchButton: ImageView? = null
    private var titleText: TextView? = null

    /**
     * Posts SearchRunnable with a 200 ms delay. Its handleMessage handles no message codes, so it
     * is used only for runnables.
     */
    private var searchHandler: Handler = SearchHandler()
    private var cachedViews: HashMap<Int, View>? = null

    private var tagFlowLayout: TagFlowLayout? = null
    var tagList: MutableList<MessageTags> = arrayListOf()
    var selectedTag: MessageTags? = null
    private var tagAdapter: TagAdapter<MessageTags>? = null
    var searchEdit: EditText? = null
    var searchTagText: TextView? = null

    /**
     * Holds the UUID of the most recently scheduled search. A SearchRunnable whose own key no
     * longer equals this when it runs does nothing.
     */
    var searchKey = ""
    /**
     * Only the latest runnable is kept here, so onDestroy removes just that one. Older posted
     * runnables do nothing because their key no longer matches searchKey.
     */
    private var searchRunnable: SearchRunnable? = null

    private val loaderCallbacks: TagLoaderCallbacks = TagLoaderCallbacks()

    override fun initViews(view: View?) {
        // The search bar's child views are looked up inside searchTitleBar, so they stay null if
        // that bar is missing from the layout.
        searchTitleBar = view?.findViewById(R.id.text_search_titlebar)
        titleText = searchTitleBar?.findViewById(R.id.title_bar_common_left_title)
        titleText?.setText(R.string.cancel)
        backButton = searchTitleBar?.findViewById(R.id.title_bar_chat_search_back)
        searchEdit = searchTitleBar?.findViewById(R.id.title_bar_chat_search_key)
        searchTagText = searchTitleBar?.findViewById(R.id.favorite_search_tag_tv)
        cancelSearchButton = searchTitleBar?.findViewById(R.id.title_bar_chat_search_cancel)

        messageList = view?.findViewById(R.id.rv_message_list)

        myTagLayout = view?.findViewById(R.id.my_tag_layout)
        tagFlowLayout = myTagLayout?.findViewById(R.id.all_tags_layout)
        tagsLayout = view?.findViewById(R.id.tags_layout)
        noHistoryLayout = view?.findViewById(R.id.layout_no_history_message)
    }

    override fun getRecyclerView(): RecyclerView? {
        return messageList
    }

    override fun getNoHistoryView(): View? {
        return noHistoryLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_message_by_tag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before registerListener, because registerListener attaches an item
        // click listener to the adapter that initData creates.
        initData()
        registerListener()
        // Loader id 0 with forceLoad starts the tag query at once. Its result arrives in
        // TagLoaderCallbacks.onLoadFinished, which fills the tag flow layout.
        loaderManager.initLoader(0, null, loaderCallbacks)
            .forceLoad()
    }

    override fun onDestroy() {
        // Drops the last pending search so it does not change views after the fragment is
        // destroyed.
        searchHandler.removeCallbacks(searchRunnable)
        super.onDestroy()
    }

    private fun initData() {
        // If there are no arguments, viewAction is not assigned here, and onCreateLoader then
        // throws on viewAction!!.
        val bundle = arguments
        if (bundle != null) {
            viewAction = bundle.getParcelable("DATA_MESSAGE_HISTORY_VIEW_ACTION")
        }

        // The adapter is backed by the shared messages list, so resetSearch clears that same list
        // before notifying it.
        adapter = MessageHistoryAdapter(messages)
        adapter.setOnLoadMoreListener(this, messageList)
        val loadMoreView = LoadMoreView()
        adapter.setLoadMoreView(loadMoreView)

        messageList?.setAdapter(adapter)
    }

    private fun registerListener() {
        searchEdit?.requestFocus()
        messageList?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                KeyboardUtil.hideKeyboard(activity)
                // Returning false lets the RecyclerView still handle the touch for scrolling and
                // clicks after the keyboard is hidden.
                return false
            }
        })
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                exitSearch()
            }
        })
        cancelSearchButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                searchEdit?.setText("")
            }
        })
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder?>?, view: View?, position: Int) {
                // Message types not named in the when below are ignored on click. Voice messages
                // also get the position, unlike the other types.
                val message = messages[position] as ChatPostMessage
                when (message) {
                    is ImageChatMessage -> {
                        openImageMessage(message)
                    }
                    is FileTransferChatMessage -> {
                        openFileMessage(message)
                    }
                    is ArticleChatMessage -> {
                        openArticleMessage(message)
                    }
                    is MicroVideoChatMessage -> {
                        openMicroVideoMessage(message)
                    }
                    is VoiceChatMessage -> {
                        openVoiceMessage(message, position)
                    }
                }
            }
        })
        cancelSearchButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                searchEdit?.setText("")
            }
        })
        searchEdit?.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocused ->
                if (hasFocused && !StringUtils.isBlank(searchEdit?.text.toString())) {
                    cancelSearchButton?.visibility = View.VISIBLE
                } else {
                    cancelSearchButton?.visibility = View.GONE
                }
            }

        searchEdit?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // Each edit schedules its own search. Typing "abc" quickly posts three runnables,
                // but only the one carrying "abc" still matches searchKey after 200 ms and runs.
                searchTags(editable.toString())

                if (!StringUtils.isBlank(editable.toString())) {
                    cancelSearchButton?.visibility = View.VISIBLE
                } else {
                    cancelSearchButton?.visibility = View.GONE
                }
            }
        })

        // OnKeyListener runs before the EditText handles the key, so the text checked is the text
        // before deletion. The tag is dropped only when delete is pressed on an already empty
        // field. Returning false still lets the EditText delete normally.
        searchEdit?.setOnKeyListener { view, i, keyEvent -> // 浏览键盘发来的各种事件，比如这里监听删除键
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                clearSearchIfEmpty()
            }
            false
        }
    }

    private fun displayTags(list: List<MessageTags>?) {
        // A null or empty list returns early, leaving any earlier tag adapter in place.
        if (CollectionUtil.isEmpty(list)) {
            return
        }
        val adapter: TagAdapter<MessageTags> =
            TagChatAdapter(activity!!, layoutInflater, list, tagFlowLayout)
        tagAdapter = adapter
        tagFlowLayout?.setAdapter(tagAdapter)
        tagFlowLayout?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Indexes the list passed to displayTags, which is the same list the
                // TagChatAdapter was built from, so positions line up.
                selectedTag = list!![position]
                searchTagText?.text = selectedTag?.getDisplayName(context!!)
                searchByTagId(selectedTag!!.tagId)
                tagsLayout?.visibility = View.GONE
                messageList?.visibility = View.VISIBLE
                // The tag filter is set before loadMessages, so the reload uses the chosen tag
                // together with any search text already applied.
                loadMessages()
                return true
            }
        })
    }

    /**
     * A fresh UUID replaces searchKey on every call, which invalidates any runnable still waiting.
     */
    private fun searchTags(key: String) {
        val uuid = UUID.randomUUID().toString()
        searchKey = uuid
        searchRunnable = SearchRunnable(uuid, key)
        searchHandler.postDelayed(searchRunnable, 200)
    }

    // Only runs the search if no newer one was started during the delay
    inner class SearchRunnable(private var searchKey: String, private var searchValue: String) : Runnable {
        override fun run() {
            if (this@MessageByTagFragment.searchKey == searchKey) {
                // With empty text but a selected tag, the search still runs with an empty text
                // filter, so the results stay narrowed by the tag alone.
                if (TextUtils.isEmpty(searchValue) && selectedTag == null) {
                    resetSearch()
                } else {
                    tagsLayout?.visibility = View.GONE
                    messageList?.visibility = View.VISIBLE
                    searchMessages(searchValue)
                    loadMessages()
                }
            }
        }
    }

    private fun clearSearchIfEmpty() {
        // Acts only when both the text is empty and a tag is selected. With text present, delete
        // just edits the text and the tag stays.
        if (TextUtils.isEmpty(searchEdit?.text.toString()) && selectedTag != null) {
            // 重置搜索标签
            searchTagText?.text = ""
            selectedTag = null
            // 清空搜索内容
            resetSearch()
        }
    }

    fun resetSearch() {
        // The list is emptied and the adapter notified first, so the hidden message list keeps no
        // stale rows for the next search.
        messages.clear()
        adapter.notifyDataSetChanged()

        messageList?.visibility = View.GONE
        tagsLayout?.visibility = View.VISIBLE
        // The no-history view is hidden because the tag panel replaces the results.
        noHistoryLayout?.visibility = View.GONE

        // Both the text filter and the tag filter are cleared with empty strings.
        searchMessages("")
        searchByTagId("")
    }

    override fun clearCache() {
        // cachedViews is nullable, so this does nothing while it is null. It is called from
        // onDestroyView once the view is gone.
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    class SearchHandler : Handler() {
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {

            }
        }
    }

    inner class TagLoaderCallbacks : LoaderManager.LoaderCallbacks<List<MessageTags>> {

        override fun onLoaderReset(loader: Loader<List<MessageTags>>) {

        }

        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<MessageTags>> {
            // Requires both a context and viewAction; with either one null this throws when the
            // loader is created.
            return MessageTagLoader(context!!, viewAction!!.app) as Loader<List<MessageTags>>
        }

        override fun onLoadFinished(
            loader: Loader<List<MessageTags>>,
            data: List<MessageTags>
        ) {
            // The loaded list is kept in tagList and also displayed. If it is empty, displayTags
            // returns early and the flow layout keeps whatever it showed before.
            tagList = data as MutableList<MessageTags>
            displayTags(data)
        }

    }

}
