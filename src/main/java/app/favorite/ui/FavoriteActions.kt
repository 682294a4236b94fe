/*
 * Turns saved favorites back into chat messages and handles the user's actions on them:
 * forwarding, tagging, deleting and opening. Each favorite keeps its message body as a JSON string
 * in url. That string is parsed with Gson into a map and read field by field, and the favorite's
 * title selects both the message type and the screen that opens it. showLongClickMenu builds the
 * popup entries, and handleMenuAction sends the chosen entry to forwardFavorites, to the tag
 * screen or to the caller's Handler as a numbered message. forwardFavorites drops voice items, and
 * file-bearing items when the domain forbids file forwarding, then passes the rest to
 * forwardMessages.
 */
package app.favorite.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.velbevan.newland.workplus.R
import com.velbevan.workplus.module.favorite.activity.FavoriteDetailActivity
import com.velbevan.workplus.module.favorite.activity.FavoriteTagsActivity
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.component.alertdialog.AtworkAlertInterface
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.infrastructure.utils.DateUtils
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.encryption.Base64Utils
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.modules.bing.fragment.CommonFileStatusFragment
import com.selnotro.atwork.modules.bing.listener.UpdateFileDataListener
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.component.PopupListDialogSupportPack
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.TransferMessageMode
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.infrastructure.utils.AppPathConfig
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteList
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.w6s.FavoriteType
import com.w6s.model.favorite.Favorite
import com.w6s.model.favorite.FavoriteFile
import org.json.JSONObject
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Starts the transfer screen in send mode with the given messages, and returns without opening
 * anything for an empty list. The intent is built from the application context but launched from
 * the passed activity.
 */
fun forwardMessages(context: Activity, messages: List<ChatPostMessage>) {
    if (CollectionUtil.isEmpty(messages)) return
    val action = TransferMessageControlAction().apply {
        setMessages(messages)
        mode = TransferMessageMode.SEND
    }
    context.startActivity(TransferMessageActivity.getIntent(BaseApplicationLike.baseContext, action))
}

/**
 * Marks the post as sent by the given user and copies the user's display name and avatar into the
 * chat body under my_name and my_avatar. With a null user these fields all become null, while the
 * sender type is still set to User.
 */
private fun attachSenderInfo(user: User?, post: ChatPostMessage) {
    post.from = user?.id
    post.mFromDomain = user?.domainId
    post.mFromType = ParticipantType.User
    post.chatBody["my_name"] = user?.getDisplayName()
    post.chatBody["my_avatar"] = user?.avatar
}

/**
 * Rebuilds one chat message from a favorite's parsed JSON map, choosing the message class by body
 * type. A missing string falls back to empty and a missing number to zero, but a present value of
 * another type makes the direct casts throw ClassCastException. A body type without its own branch
 * yields a bare TextChatMessage with no sender info.
 */
private fun buildMessageFromFavorite(
    contentMap: MutableMap<String, Any?>,
    type: BodyType,
    user: User?
): ChatPostMessage {
    return when (type) {
        BodyType.Text -> TextChatMessage().apply {
            text = contentMap["content"]?.let { it as String } ?: ""
            atAll = contentMap["at_all"]?.let { it as Boolean } ?: false
            attachSenderInfo(user, this)
        }

        BodyType.File -> FileTransferChatMessage().apply {
            name = contentMap["name"]?.let { it as String } ?: ""
            // Gson parses every JSON number as a Double, so the size goes through its string form.
            // For example, 2048 parses to 2048.0, prints as "2048.0" and becomes 2048L.
            size = contentMap["size"]?.let { it.toString().toDouble().toLong() } ?: 0L
            // A forwarded file gets a new expiry, counted from now by the domain's period, when
            // expiry is enabled; otherwise it is set to -1.
            expiredTime = if (DomainSettingsManager.getInstance()
                    .isFileExpireEnabled()
            ) DateUtils.getTimeAfterDays(DomainSettingsManager.getInstance().getFileExpirePeriod()) else -1L
            // The thumbnail is stored inline as Base64 text and decoded back to bytes here; an
            // absent key leaves it null.
            thumbnail = contentMap["thumbnail"]?.let { Base64Utils.decodeBase64(it as String) }
            mediaId = contentMap["media_id"]?.let { it as String } ?: ""
            thumbnailMediaId = contentMap["thumbnail_media_id"]?.let { it as String } ?: ""
            dropboxFileId = contentMap["dropbox_file_id"]?.let { it as String } ?: ""
            attachSenderInfo(user, this)
        }

        BodyType.Image -> ImageChatMessage().apply {
            // Image fields are read through toString rather than casts, so a number and a string
            // are accepted alike.
            mediaId = contentMap["media_id"]?.toString() ?: ""
            fullMediaId = contentMap["original_media_id"]?.toString() ?: ""
            setThumbnails(contentMap["content"]?.toString()?.let { Base64Utils.decodeBase64(it) })
            thumbnailMediaId = contentMap["thumb_media_id"]?.toString() ?: ""
            // is_gif may arrive as a boolean or as text; isTrueString accepts true, 1 and 1.0.
            isGif = contentMap["is_gif"]?.toString()?.isTrueString() ?: false
            info = ImageChatMessage.ImageInfo().apply {
                size = contentMap["size"]?.toString()?.toDouble()?.toLong() ?: 0L
                // Width and height also arrive as Doubles, so 640.0 becomes 640.
                width = contentMap["width"]?.toString()?.toDouble()?.toInt() ?: 0
                height = contentMap["height"]?.toString()?.toDouble()?.toInt() ?: 0
            }
            attachSenderInfo(user, this)
        }

        BodyType.Voice -> VoiceChatMessage().apply {
            duration = contentMap["duration"]?.let { it as Int } ?: 0
            mediaId = contentMap["media_id"]?.let { it as String } ?: ""
            attachSenderInfo(user, this)
        }

        BodyType.Video -> MicroVideoChatMessage().apply {
            mediaId = contentMap["media_id"]?.let { it as String } ?: ""
            thumbnails = contentMap["content"]?.let { Base64Utils.decodeBase64(it as String) }
            thumbnailMediaId = contentMap["thumbnail_media_id"]?.let { it as String } ?: ""
            attachSenderInfo(user, this)
        }

        // A share favorite keeps the link under share_message as a nested object, which Gson
        // yields as a LinkedTreeMap. Without that key the article item stays empty. The share type
        // is set to Link in every case.
        BodyType.Share -> ShareChatMessage().apply {
            mArticleItem = ArticleItem().apply {
                contentMap["share_message"]?.let { raw ->
                    @Suppress("UNCHECKED_CAST")
                    val share = raw as LinkedTreeMap<String, Any?>
                    mCoverUrl = share["avatar"]?.let { it as String } ?: ""
                    title = share["title"]?.let { it as String } ?: ""
                    summary = share["summary"]?.let { it as String } ?: ""
                    url = share["url"]?.let { it as String } ?: ""
                }
            }
            mShareType = ShareChatMessage.ShareType.Link.toString()
            attachSenderInfo(user, this)
        }

        BodyType.Multipart -> MultipartChatMessage().apply {
            mFileId = contentMap["file_id"]?.let { it as String } ?: ""
            mContent = contentMap["content"]?.let { it as String } ?: ""
            mTitle = contentMap["title"]?.let { it as String } ?: ""
            // participators is cast to a list of strings without a check; a missing entry gives an
            // empty list.
            mParticipators = contentMap["participators"]?.let { it as ArrayList<String> }
                ?: arrayListOf()
            mWatermarkEnable = contentMap["watermark_enable"]?.toString()?.isTrueString() ?: false
            attachSenderInfo(user, this)
        }

        else -> TextChatMessage()
    }
}

/**
 * Converts the selected favorites into chat messages and opens the forward screen, dropping items
 * that cannot be forwarded. Voice favorites are always dropped. Image, video and file favorites,
 * and chat records with a non-empty medias list, are dropped only when domain file forwarding is
 * off.
 */
fun forwardFavorites(
    activity: Activity,
    favList: List<Favorite>,
    batchMode: Boolean,
    handler: Handler
) {
    val postList = arrayListOf<ChatPostMessage>()
    var deleteTip = ""
    var deleteVoice = false
    var deleteFile = false
    val user = AtworkApplicationLike.getLoginUserSync()
    val fileAllowed = DomainSettingsManager.getInstance().isFileForwardEnabled()
    for (favorite in favList) {
        val type = BodyType.toBodyType(favorite.title)
        // favorite.url holds the message body as JSON, not a link. Gson maps it to a HashMap whose
        // numbers are Doubles and whose nested objects are LinkedTreeMaps.
        val contentMap = Gson().fromJson(
            favorite.url,
            HashMap::class.java
        ) as MutableMap<String, Any?>
        if (BodyType.Voice == type) {
            deleteVoice = true
            continue
        }
        // A chat record counts as carrying files only when its medias list is present and
        // non-empty. It is still forwarded when file forwarding is allowed, but deleteFile is set
        // either way.
        if (BodyType.Multipart == type && contentMap["medias"] != null) {
            val medias = contentMap["medias"] as ArrayList<*>
            if (!CollectionUtil.isEmpty(medias)) {
                deleteFile = true
                if (!fileAllowed) continue
            }
        }
        // Media and file favorites need the domain's file-forward permission; without it they are
        // flagged and skipped.
        if (BodyType.Video == type || BodyType.Image == type || BodyType.File == type) {
            if (!fileAllowed) {
                deleteFile = true
                continue
            }
        }
        val favoriteType = ChatPostMessage.ChatType.fromStringValue(favorite.title)
        val summary = favorite.content
        val post = buildMessageFromFavorite(contentMap, type, user)
        // Tags the built post with the body type parsed from the title, so even the fallback
        // TextChatMessage carries the favorite's type.
        post.mBodyType = BodyType.toBodyType(favorite.title)
        postList.add(post)
    }
    // A dropped voice item gives the "open" tip. When file forwarding is off and any voice or file
    // item was flagged, the "close" tip replaces it. When files are allowed and only a media chat
    // record was flagged, no tip is set.
    if (deleteVoice) deleteTip = activity.getString(R.string.delete_file_auth_open_tip)
    if (!fileAllowed && (deleteVoice || deleteFile)) deleteTip =
        activity.getString(R.string.delete_file_auth_close_tip)
    // In batch mode no dialog appears, even if items were dropped. On the dialog path, forwarding
    // and message 6 wait for OK, and the return stops the immediate forward below from also
    // running.
    if (!TextUtils.isEmpty(deleteTip) && !batchMode) {
        val confirmDialog = AtworkAlertDialog(activity).apply {
            setContent(deleteTip)
            setPositiveButtonTextRes(R.string.ok)
            setOnPositiveButtonClickListener(object : AtworkAlertInterface.OnBrightBtnClickListener {
                override fun onClick(alert: AtworkAlertInterface) {
                    forwardMessages(activity, postList)
                    handler.obtainMessage(6).sendToTarget()
                    dismiss()
                }
            })
        }
        confirmDialog.show()
        return
    }
    // Without a dialog, the Handler gets message 6 before the forward screen starts. If postList
    // is empty, forwardMessages opens nothing.
    handler.obtainMessage(6).sendToTarget()
    forwardMessages(activity, postList)
}

/**
 * Accepts the forms a flag can take after a Gson round-trip: true, 1, or the Double text 1.0.
 * Anything else, including TRUE, is false.
 */
private fun String.isTrueString(): Boolean = when (this) {
    "1", "true", "1.0" -> true
    else -> false
}

/**
 * Matches the tapped label against localized strings, because the popup returns the item's text
 * rather than an index. With a null activity every branch compares against null, nothing matches
 * and the action is ignored.
 */
private fun handleMenuAction(
    activity: Activity?,
    action: String,
    favorite: Favorite,
    handler: Handler
) {
    when (action) {
        activity?.getString(R.string.forwarding_item) -> {
            val list = ArrayList<Favorite>()
            list.add(favorite)
            // Single-item forwarding passes batchMode true, so the warning dialog for dropped
            // items never appears from this menu.
            forwardFavorites(activity!!, list, true, handler)
        }

        activity?.getString(R.string.tag) -> {
            // Opens the tag screen with request code 1000, so the result returns to this
            // activity's onActivityResult.
            activity?.startActivityForResult(
                FavoriteTagsActivity.newIntent(activity!!, favorite),
                1000
            )
        }

        activity?.getString(R.string.delete_item) -> {
            // Deletion is left to the Handler's owner, which receives message 5 with the favorite
            // as obj.
            handler.obtainMessage(5, favorite).sendToTarget()
        }

        activity?.getString(R.string.multi_select) -> {
            // The Handler receives message 4 with no payload.
            handler.obtainMessage(4).sendToTarget()
        }
    }
}

/**
 * Builds the long-press popup for one favorite: an optional forward entry first, then the fixed
 * entries from the favorite_item_long_click array. Forwarding is offered for every other type,
 * never for voice, for file, image and video only when domain file forwarding is on, and for chat
 * records when it is on or the record has no media. activity and manager must be non-null despite
 * their types, or the !! operators throw.
 */
fun showLongClickMenu(
    activity: Activity?,
    manager: FragmentManager?,
    favorite: Favorite,
    handler: Handler
) {
    val dialog = PopupListDialogSupportPack()
    val bundle = Bundle()
    val data = arrayListOf<String?>()
    val titles = activity?.resources!!.getStringArray(R.array.favorite_item_long_click)
    val fileAllowed = DomainSettingsManager.getInstance().isFileForwardEnabled()
    val title = favorite.title
    if (title == FavoriteType.CHAT_RECODE.StringValueOf()) {
        var fileMessages = false
        val contentMap = Gson().fromJson(
            favorite.url,
            HashMap::class.java
        ) as MutableMap<String, Any?>
        contentMap["medias"]?.let {
            val medias = it as ArrayList<*>
            if (!CollectionUtil.isEmpty(medias)) fileMessages = true
        }
        if (fileAllowed || !fileMessages) {
            data.add(activity?.getString(R.string.forwarding_item))
        }
        data.addAll(titles)
    } else if (title == FavoriteType.FILE.StringValueOf() || title == FavoriteType.IMAGE.StringValueOf() || title == FavoriteType.VIDEO.StringValueOf()) {
        if (fileAllowed) {
            data.add(activity?.getString(R.string.forwarding_item))
        }
        data.addAll(titles)
    } else if (title == FavoriteType.VOICE.StringValueOf()) {
        data.addAll(titles)
    } else {
        data.add(activity?.getString(R.string.forwarding_item))
        data.addAll(titles)
    }
    // Entries go to the dialog as the DATA_ITEMS_LIST argument. The click listener gets the tapped
    // text, handles it, then dismisses the dialog.
    bundle.putStringArrayList("DATA_ITEMS_LIST", data)
    dialog.arguments = bundle
    dialog.setOnListItemClickListener(object : PopupListDialogSupportPack.OnListItemClickListener {
        override fun onItemClick(item: String) {
            handleMenuAction(activity, item, favorite, handler)
            dialog.dismiss()
        }
    })
    dialog.show(manager!!, "TEXT_POP_DIALOG")
}

/**
 * Sends a local broadcast with action ACTION_REFRESH_FAVORITE_LIST inside this app process; only
 * receivers registered with LocalBroadcastManager for that action get it.
 */
fun sendRefreshBroadcast(context: Context) {
    val intent = Intent("ACTION_REFRESH_FAVORITE_LIST")
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

/**
 * Asks before deleting the given favorite ids. Confirming passes the ids and the Handler to
 * FavoriteManager.deleteFavorites, while cancelling sends message 6 to the Handler instead. Both
 * buttons dismiss the dialog.
 */
fun showDeleteConfirm(activity: Activity?, ids: List<String>, handler: Handler) {
    val dialog = AtworkAlertDialog(activity).apply {
        setTitleRes(R.string.delete_fav)
        setContentRes(R.string.delete_fav_tip)
        setPositiveButtonTextRes(R.string.delete)
        setNegativeButtonTextRes(R.string.cancel)
        setOnPositiveButtonClickListener(object : AtworkAlertInterface.OnBrightBtnClickListener {
            override fun onClick(alert: AtworkAlertInterface) {
                FavoriteManager.getInstance().deleteFavorites(activity, ids, handler)
                dismiss()
            }
        })
        setOnNegativeButtonClickListener(object : AtworkAlertInterface.OnDeadBtnClickListener {
                override fun onClick(alert: AtworkAlertInterface) {
                    handler.obtainMessage(6).sendToTarget()
                    dismiss()
                }
            })
    }
    dialog.show()
}

/**
 * Opens a favorite in the viewer that matches its title: chat records in the multipart detail
 * screen, files in the image viewer or a file-status dialog, links in the web view, and anything
 * else in the favorite detail screen.
 */
fun openFavorite(activity: Activity?, manager: FragmentManager?, favorite: Favorite) {
    val title = favorite.title
    if (title == FavoriteType.CHAT_RECODE.StringValueOf()) {
        // A chat record is rebuilt as a multipart message whose sender is the saved senderName and
        // whose sender type is parsed from the summary field.
        val chatMessage = MultipartChatMessage.MultipartChatMessageBuilder().apply {
            setFrom(favorite.senderName)
            setFromDomain(AppConstants.domainId)
            setFromType(ParticipantType.toParticipantType(favorite.summary))
        }.build()
        val contentMap = Gson().fromJson(
            favorite.url,
            HashMap::class.java
        ) as MutableMap<String, Any?>
        with(chatMessage) {
            // Unlike buildMessageFromFavorite, these fields use toString with no fallback, so a
            // missing key becomes the text "null" rather than an empty string.
            mFileId = contentMap["file_id"].toString()
            mMyName = contentMap["my_name"].toString()
            mTitle = contentMap["title"].toString()
            contentMap["participators"]?.let { mParticipators = it as ArrayList<String> }
            mDisplayName = contentMap["display_name"].toString()
            mContent = contentMap["content"].toString()
            mMyAvatar = contentMap["my_avatar"].toString()
            // The flag may be "true", "1", or the number 1 that Gson turns into "1.0".
            mWatermarkEnable = contentMap["watermark_enable"].toString().isTrueString()
            multipartType = MultipartType.FAVORITE
        }
        activity?.startActivity(
            MultiPartDetailActivity.getIntent(
                activity,
                chatMessage
            )
        )
    } else if (title == FavoriteType.FILE.StringValueOf()) {
        // extraData holds the local download state written by the update listener below, as JSON
        // with local_file_path and local_file_status. Gson returns null for null input, so a
        // favorite with no recorded download yields a null extra.
        val extraData = favorite.extraData
        var extra = Gson().fromJson(
            extraData,
            HashMap::class.java
        ) as MutableMap<String, Any?>?
        val path = extra?.get("local_file_path")
        val status = extra?.get("local_file_status")
        val contentMap = Gson().fromJson(
            favorite.url,
            HashMap::class.java
        ) as MutableMap<String, Any?>
        val fileName = contentMap["name"].toString()
        val fileData = FileData.getFileType(fileName)
        val fileStatusName = FileUtil.resolveFilePath(
            fileName,
            AppPathConfig.getInstance().getFileDirPath(activity)
        ).path
        // Without a recorded path, the file's expected location in the app file directory, derived
        // from its name, is used. Without a recorded status it defaults to NOT_DOWNLOAD.
        val localPath = if (path != null) path.toString() else fileStatusName
        val fileStatusType: FileStatus =
            if (status == null) FileStatus.NOT_DOWNLOAD else FileStatus.fromString(status.toString())
        val mediaId = contentMap["media_id"].toString()
        // Size text in Gson's Double form, such as "2048.0", parses to 2048L.
        val size = java.lang.Float.parseFloat(contentMap["size"].toString()).toLong()
        val file = FavoriteFile(
            favorite,
            mediaId,
            fileName,
            size,
            fileStatusType,
            localPath,
            0
        )
        // Images and GIFs, as judged from the file name by FileData.getFileType, open in the chat
        // image viewer instead of the file dialog.
        if (fileData == FileData.FileType.File_Image || fileData == FileData.FileType.File_Gif) {
            // The image list is static on the viewer class, so it is cleared first and then holds
            // only this message. image_count is passed as 0, along with a User session named by
            // the sender.
            ImageSwitchInChatActivity.imageMessageList.clear()
            val isGif = fileData == FileData.FileType.File_Gif
            val chatMessage = ImageChatMessage()
            chatMessage.mBodyType = BodyType.Image
            // deliveryId falls back to senderName when the favorite has no sourceId.
            chatMessage.deliveryId = favorite.sourceId ?: favorite.senderName
            chatMessage.mediaId = mediaId
            chatMessage.isGif = isGif
            chatMessage.info = ImageChatMessage.ImageInfo().apply { this.size = size }
            ImageSwitchInChatActivity.imageMessageList.add(chatMessage)
            val intent = Intent().apply {
                putExtra("image_count", 0)
                putExtra(
                    "session",
                    Session().apply {
                        identifier = favorite.senderName
                        type = SessionType.User
                    })
                setClass(
                    BaseApplicationLike.baseContext,
                    ImageSwitchInChatActivity::class.java
                )
            }
            activity?.startActivity(intent)
        } else {
            // Other files show a file-status dialog seeded with the FavoriteFile. Once the dialog
            // reports DOWNLOADED, the favorite is reloaded by keyId, its extraData is rewritten
            // with the new path and status, and it is saved. A refresh broadcast follows, so a
            // later open finds the local copy.
            val fragment = CommonFileStatusFragment().apply {
                setFileData(favorite.favoriteId, file)
                setUpdateFileDataListener(object : UpdateFileDataListener {
                    override fun update(info: FileStatusInfo) {
                        if (info.fileStatus == FileStatus.DOWNLOADED) {
                            val favorite = FavoriteManager.getInstance().getFavorite(info.keyId)
                            val data =
                                JSONObject().apply {
                                    put("local_file_path", info.path)
                                    put(
                                        "local_file_status",
                                        info.fileStatus.toString()
                                    )
                                }
                            // This replaces any existing extraData with just these two keys.
                            favorite.extraData = data.toString()
                            FavoriteManager.getInstance().saveFavorites(
                                FavoriteList().apply { favorites.add(favorite) },
                                null
                            )
                            sendRefreshBroadcast(activity?.applicationContext!!)
                        }
                    }
                })
                setOnFileViewLifecycle(EmptyFileViewLifecycle)
            }
            fragment.show(manager!!, "FILE_DIALOG")
        }
    } else if (title == FavoriteType.LINK.StringValueOf()) {
        // A link favorite keeps its title and url inside a share_message object of the JSON body.
        // Missing keys give empty strings, and the page opens in the web view with sharing shown.
        val shareMessage =
            JSONObject(favorite.url).optJSONObject("share_message")
        val linkTitle = shareMessage.optString("title", "")
        val url = shareMessage.optString("url", "")
        val action: WebViewControlAction = WebViewControlAction.create().apply {
            setUrl(url)
            setTitle(linkTitle)
            setShowShare(true)
        }
        activity?.startActivity(WebViewActivity.getIntent(activity, action))
    } else {
        // Any other title, including text, voice, image and video, opens the generic favorite
        // detail screen.
        activity?.startActivity(
            FavoriteDetailActivity.newIntent(activity, favorite)
        )
    }
}
