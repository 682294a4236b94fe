package com.velbevan.workplus.module.chat.tag

import android.annotation.SuppressLint
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService
import com.selnotro.atwork.api.sdk.message.model.MessageHistoryQuery
import com.selnotro.atwork.api.sdk.message.model.MessageHistoryState
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.modules.bing.fragment.CommonFileStatusFragment
import com.selnotro.atwork.modules.chat.adapter.MessageHistoryAdapter
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.KeyboardUtil
import java.io.File

/**
 * A screen of one app's message history (viewAction.app), read from the server page by page,
 * newest first, narrowed by a keyword (searchMessages) and a tag (searchByTagId). A tap on a
 * message opens it in the app's viewer for its kind.
 */
abstract class BaseMessageFragment : BackHandledFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    var viewAction: MessageHistoryViewAction? = null

    /** The messages loaded so far, which the adapter shows. */
    val messages: MutableList<ChatPostMessage> = ArrayList()

    lateinit var adapter: MessageHistoryAdapter

    private var keyword = ""
    private var tagId = ""
    private var pageIndex = 0

    /** Counts the loads started, so that the answer to a load a newer one replaced is dropped. */
    private var loadCount = 0

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun getNoHistoryView(): View?

    abstract fun clearCache()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView()?.layoutManager = LinearLayoutManager(activity)
    }

    /** The keyword the next load asks for; empty: any. */
    fun searchMessages(key: String) {
        keyword = key
    }

    /** The tag the next load asks for; empty: any. */
    fun searchByTagId(id: String) {
        tagId = id
    }

    /** Shows the first page of the messages that the keyword and the tag ask for. */
    fun loadMessages() {
        pageIndex = 0
        messages.clear()
        // Also ends the wait for a page of the search before, whose answer is dropped.
        adapter.setNewData(messages)
        adapter.setEnableLoadMore(true)
        getNoHistoryView()?.visibility = View.GONE
        queryPage()
    }

    override fun onLoadMoreRequested() {
        pageIndex++
        queryPage()
    }

    @SuppressLint("StaticFieldLeak")
    private fun queryPage() {
        val app = viewAction?.app ?: return
        val load = ++loadCount
        val query = MessageHistoryQuery(pageIndex, PAGE_SIZE, app.orgId ?: "", app.appId, "", tagId, keyword)
        val context = activity.applicationContext
        object : AsyncTask<Void, Void, MessageHistoryState>() {
            override fun doInBackground(vararg params: Void?): MessageHistoryState =
                MessageAsyncNetService.queryMessageHistory(context, query)

            override fun onPostExecute(state: MessageHistoryState) {
                if (load == loadCount && isAdded) {
                    showPage(state)
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun showPage(state: MessageHistoryState) {
        if (true != state.getResponse()?.isSuccess()) {
            // The page is asked for again from the footer; a first page is asked for again by the next search.
            if (0 < pageIndex) {
                pageIndex--
            }
            adapter.loadMoreFail()
            toast(com.velbevan.newland.workplus.R.string.query_history_network_error)
            return
        }
        messages.addAll(state.getMessages())
        adapter.notifyDataSetChanged()
        getNoHistoryView()?.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        if (state.isFinished()) {
            adapter.loadMoreEnd(false)
        } else {
            adapter.loadMoreComplete()
        }
    }

    /** Leaves the history screen. */
    fun exitSearch() {
        KeyboardUtil.hideKeyboard(activity)
        finish()
    }

    /** The image viewer, over the images and videos loaded, at this one. */
    fun openImageMessage(message: ImageChatMessage) {
        openMediaViewer(message)
    }

    fun openMicroVideoMessage(message: MicroVideoChatMessage) {
        openMediaViewer(message)
    }

    private fun openMediaViewer(message: ChatPostMessage) {
        ImageSwitchInChatActivity.imageMessageList.clear()
        ImageSwitchInChatActivity.imageMessageList.addAll(messages.filter { it is ImageChatMessage || it is MicroVideoChatMessage })
        val session = Session()
        session.identifier = viewAction?.app?.appId
        session.type = SessionType.Service
        val intent = Intent(activity, ImageSwitchInChatActivity::class.java)
        intent.putExtra("image_count", ImageSwitchInChatActivity.imageMessageList.indexOf(message))
        intent.putExtra("session", session)
        startActivity(intent)
    }

    /** The file's status view, from which it is downloaded and opened. */
    fun openFileMessage(message: FileTransferChatMessage) {
        val file = BingAttachment()
        file.mediaId = message.mediaId
        file.localId = message.deliveryId
        file.fileName = message.name
        file.size = message.size
        file.path = message.filePath
        file.fileStatus = message.fileStatus
        val fragment = CommonFileStatusFragment()
        fragment.setFileData(viewAction?.app?.appId, file)
        fragment.show(childFragmentManager, "FILE_DIALOG")
    }

    /** The article's page in the web view. */
    fun openArticleMessage(message: ArticleChatMessage) {
        val article = message.articles.firstOrNull() ?: return
        val action = WebViewControlAction.create().setUrl(article.url).setTitle(article.title)
        startActivity(WebViewActivity.getIntent(activity, action))
    }

    /**
     * Plays the voice, fetched first when this device does not keep it; a second tap while it
     * plays stops it. Its row (at position) shows no playing state.
     */
    fun openVoiceMessage(message: VoiceChatMessage, position: Int) {
        if (message.playing) {
            AudioRecord.stopPlaying()
            return
        }
        val audioPath = VoiceChatMessage.getAudioPath(activity, message.deliveryId)
        if (File(audioPath).exists()) {
            playVoice(message)
            return
        }
        if (MediaCenterNetManager.isDownloading(message.mediaId)) {
            return
        }
        File(audioPath).parentFile?.mkdirs()
        MediaCenterNetManager.addMediaDownloadListener(object : MediaCenterNetManager.MediaDownloadListener {
            override fun getMsgId(): String = message.deliveryId

            override fun downloadProgress(value: Double) {
            }

            override fun downloadFailed(errorCode: Int, errorMsg: String?, notifyUI: Boolean) {
                MediaCenterNetManager.removeMediaDownloadListener(this)
            }

            override fun downloadSuccess() {
                MediaCenterNetManager.removeMediaDownloadListener(this)
                if (isAdded) {
                    playVoice(message)
                }
            }
        })
        MediaCenterNetManager(activity).downloadFile(message.mediaId, message.deliveryId, audioPath, MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE)
    }

    private fun playVoice(message: VoiceChatMessage) {
        AudioRecord.playAudio(activity, message, false, object : VoicePlayingListener {
            override fun playingAnimation() {
                message.playing = true
            }

            override fun stopPlayingAnimation() {
                message.playing = false
            }
        })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
