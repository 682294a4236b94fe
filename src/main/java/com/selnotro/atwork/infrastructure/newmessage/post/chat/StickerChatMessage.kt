/*
 * Models a sticker post in both directions. newSendStickerMessage fills an outgoing message and
 * marks it as sending. getChatBody turns it into the key-value body sent over the wire, and
 * getStickerChatMessageFromJson rebuilds a received message from such a map. The companion's key
 * constants are the one spelling shared by writer and reader, so a body written here reads back
 * into the same theme, sticker name, display name and size.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat

import android.content.Context
import com.google.gson.annotations.Expose
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import java.util.UUID

/**
 * A sticker from a sticker theme: only the theme and the sticker's name travel, every client
 * fetches the picture from the file server.
 */
class StickerChatMessage : ChatPostMessage() {

    @Expose
    var themeName: String? = null

    @Expose
    var stickerName: String? = null

    /** The sticker's name in the sender's language. */
    @Expose
    var name: String? = null

    @Expose
    var width: Int = 0

    @Expose
    var height: Int = 0

    @Expose
    var mBingCreatorId: String? = null

    /**
     * Case-insensitive suffix check, so "Wave.GIF" gives true; a null stickerName gives false
     * rather than throwing.
     */
    fun isGif(): Boolean = stickerName?.lowercase()?.endsWith(".gif") ?: false

    /** Where the sticker's picture is fetched from: the theme's folder on the file server. */
    fun getChatStickerUrl(context: Context?, fileDownloadServer: String?): String =
        "${fileDownloadServer ?: ""}/stickers/$themeName/$stickerName"

    override fun getChatType(): ChatType = ChatType.STICKER

    override fun getChatBody(): MutableMap<String, Any?> {
        val body = HashMap<String, Any?>()
        body[THEME_NAME] = themeName
        body[STICKER_NAME] = stickerName
        body[NAME] = name
        body[WIDTH] = width
        body[HEIGHT] = height
        // The cast only changes the static type to the MutableMap<String, Any> that
        // setBasicChatBody declares. The same map object is then returned, so whatever that call
        // adds travels with the sticker fields.
        @Suppress("UNCHECKED_CAST")
        setBasicChatBody(body as MutableMap<String, Any>)
        return body
    }

    /**
     * The session list shows a fixed label instead of the sticker's name.
     */
    override fun getSessionShowTitle(): String = "[表情]"

    /**
     * Null keeps stickers out of text search.
     */
    override fun getSearchAbleString(): String? = null

    override fun needNotify(): Boolean = true

    override fun needCount(): Boolean = true

    /**
     * Body keys written by getChatBody and read by getStickerChatMessageFromJson; renaming one
     * stops stickers sent under the old key from being read.
     */
    companion object {
        const val THEME_NAME = "theme_name"
        const val STICKER_NAME = "sticker_name"
        const val NAME = "name"
        const val WIDTH = "width"
        const val HEIGHT = "height"

        /**
         * Each call gets a fresh random delivery id and the current time, so two sends of the same
         * sticker stay distinct messages.
         */
        fun newSendStickerMessage(
            context: Context?, themeName: String?, stickerName: String?, name: String?, width: Int, height: Int,
            to: String?, toDomain: String?, toType: ParticipantType?, orgId: String?, chatItem: ShowListItem?,
            burn: Boolean, readTime: Long, deadline: Long, bingCreatorId: String?
        ): StickerChatMessage {
            val message = StickerChatMessage()
            message.buildSenderInfo(context)
            message.deliveryId = UUID.randomUUID().toString()
            message.deliveryTime = System.currentTimeMillis()
            message.themeName = themeName
            message.stickerName = stickerName
            message.name = name
            message.width = width
            message.height = height
            message.to = to
            message.mToDomain = toDomain
            message.mToType = toType
            message.mOrgId = orgId
            // Without a chat item the display name and avatar stay unset.
            chatItem?.let {
                message.mDisplayName = it.title
                message.mDisplayAvatar = it.avatar
            }
            message.mBurn = burn
            message.mBingCreatorId = bingCreatorId
            message.mBodyType = BodyType.Sticker
            // An outgoing message starts read, with send type SENDER and status Sending.
            message.read = ReadStatus.AbsolutelyRead
            message.chatSendType = ChatSendType.SENDER
            message.chatStatus = ChatStatus.Sending
            return message
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun getStickerChatMessageFromJson(message: Map<String, Any>): StickerChatMessage {
            val result = StickerChatMessage()
            // Post-level fields come from the whole map; the chat and sticker fields come from its
            // BODY sub-map, the one getChatBody writes.
            result.initPostTypeMessageValue(message)
            val body = message[BODY] as Map<String, Any>?
            result.initChatTypeMessageValue(body)
            result.themeName = getString(body, THEME_NAME)
            result.stickerName = getString(body, STICKER_NAME)
            result.name = getString(body, NAME)
            result.width = getInt(body, WIDTH)
            result.height = getInt(body, HEIGHT)
            // Assigned after both init calls, so the body type ends up Sticker whatever they set.
            result.mBodyType = BodyType.Sticker
            return result
        }
    }
}
