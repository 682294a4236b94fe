/*
 * Shows the details of one saved favorite item and lets the user open or play it. onViewCreated
 * reads the Favorite from the fragment arguments and applies the login-user watermark. It then
 * calls bindFavoriteData, which parses favorite.url as JSON and, based on favorite.title, reveals
 * one content view (image, video, voice or text), then calls bindClickListeners. Image and video
 * taps open ImageSwitchInChatActivity with a single message in its shared static list. Voice taps
 * fill the shared voiceMessage and call playAudio, which toggles playback through AudioRecord and
 * swaps the voice icon animation through the VoicePlayingListener callbacks.
 */
package com.velbevan.workplus.module.favorite.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.infrastructure.utils.DateUtils
import com.selnotro.atwork.infrastructure.utils.encryption.Base64Utils
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.modules.chat.inter.PlayAudioListener
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.chat.util.ChatUtil
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.DateFormatUtils
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ToastUtil
import com.selnotro.watermark.render.WatermarkRenderer
import com.w6s.FavoriteType
import com.w6s.model.favorite.Favorite
import java.io.File
import java.text.SimpleDateFormat
import java.util.HashMap
import org.json.JSONObject

class FavoriteDetailFragment : BackHandledFragment(), PlayAudioListener, VoicePlayingListener {


    /**
     * Host activity captured in onAttach; onBackPressed finishes it.
     */
    private var activity: Activity? = null

    private var favorite: Favorite? = null

    // 标题栏返回按钮
    private var backButton: ImageView? = null
    private var titleView: TextView? = null

    // 内容区域视图
    private var voiceLayout: View? = null
    private var videoLayout: View? = null

    private var textContentView: TextView? = null

    private var imageView: ImageView? = null
    private var videoThumbnailView: ImageView? = null

    private var sourceView: TextView? = null
    private var dateView: TextView? = null
    private var tagIconView: ImageView? = null
    private var voiceTimeView: TextView? = null
    private var voicePlayingView: ImageView? = null

    private var watermarkView: View? = null

    /**
     * A single instance is reused for every voice tap, so its playing flag carries over between
     * taps and lets playAudio act as a start/stop toggle.
     */
    private var voiceMessage = VoiceChatMessage()

    private var cachedViews: HashMap<Int, View>? = null

    /**
     * Shows the image view and loads the picture using the favorite's media id and gif flag parsed
     * from the url JSON.
     */
    private fun loadImageContent(obj: JSONObject) {
        imageView?.visibility = View.VISIBLE
        val mediaId = obj.optString("media_id", "")
        val isGif = obj.optInt("is_gif", 0) == 1
        if (TextUtils.isEmpty(mediaId)) {
            ImageCacheHelper.displayImage(
                mediaId,
                imageView,
                ImageCacheHelper.buildImageOptions(false, true, true),
                object : ImageCacheHelper.ImageLoadedListener {
                    override fun onImageLoadedComplete(bitmap: Bitmap?) {

                    }

                    // The failure path hands the same media id and gif flag to FavoriteManager, as
                    // the non-empty branch does directly.
                    override fun onImageLoadedFail() {
                        FavoriteManager.getInstance().loadAvatarImage(context, favorite?.favoriteId, mediaId, "", null, isGif, imageView)
                    }
                }
            )
        } else {
            FavoriteManager.getInstance().loadAvatarImage(context, favorite?.favoriteId, mediaId, "", null, isGif, imageView)
        }
    }

    private fun loadTextContent(obj: JSONObject) {
        textContentView?.visibility = View.VISIBLE
        textContentView?.apply {
            // The content string goes through ChatUtil.parseText with the favorite's sourceId
            // rather than being set as raw text.
            text = ChatUtil.getInstance().parseText(getActivity(), "", favorite?.sourceId, textContentView, obj.optString("content", ""))
        }
    }

    private fun loadVideoContent(obj: JSONObject) {
        videoLayout?.visibility = View.VISIBLE
        obj.optString("local_file_path", "")
        val mediaId = obj.optString("media_id", "")
        // The JSON content field holds the Base64 thumbnail bytes, which are passed to the loader
        // for the video preview.
        val bs = Base64Utils.decodeBase64(obj.optString("content"))
        FavoriteManager.getInstance().loadAvatarImage(context, favorite?.favoriteId, mediaId, "", bs, false, videoThumbnailView)
    }

    private fun loadVoiceContent(obj: JSONObject) {
        voiceLayout?.visibility = View.VISIBLE
        // Duration is stored in seconds and formatted as milliseconds; for example, 7 becomes 7000
        // before formatting.
        voiceTimeView?.text = DateFormatUtils.formatDuration(obj.optLong("duration") * 1000)
    }

    private fun bindClickListeners() {
        backButton?.setOnClickListener {
            onBackPressed()
        }

        // The url JSON is parsed again on each tap; JSONObject throws JSONException if url is not
        // valid JSON.
        imageView?.setOnClickListener {
            // The viewer reads this static list, so it is cleared first so that it holds only this
            // favorite. The extra image_count of 0 is the index of that single entry.
            ImageSwitchInChatActivity.imageMessageList.clear()
            val obj = JSONObject(favorite?.url)
            val mediaId = obj.optString("media_id", "")
            val isGif = obj.optInt("is_gif", 0) == 1
            val size = obj.optLong("size", 0L)
            val message = ImageChatMessage()
            message.mBodyType = BodyType.Image
            // Falls back to senderName when sourceId is null; the voice and video paths use the
            // same fallback.
            message.deliveryId = favorite?.sourceId ?: favorite?.senderName
            message.mediaId = mediaId
            message.isGif = isGif
            val info = ImageChatMessage.ImageInfo()
            info.size = size
            message.info = info
            ImageSwitchInChatActivity.imageMessageList.add(message)
            val intent = Intent()
            intent.putExtra("image_count", 0)
            intent.setClass(BaseApplicationLike.baseContext, ImageSwitchInChatActivity::class.java)
            val session = Session()
            session.identifier = favorite?.senderName
            session.type = SessionType.User
            // A user-type Session keyed by senderName is passed as the conversation context for
            // the viewer.
            intent.putExtra("session", session)
            startActivity(intent, false)
        }

        videoLayout?.setOnClickListener {
            ImageSwitchInChatActivity.imageMessageList.clear()
            val obj = JSONObject(favorite?.url)
            val mediaId = obj.optString("media_id", "")
            val bs = Base64Utils.decodeBase64(obj.optString("content"))
            val message = MicroVideoChatMessage()
            message.mediaId = mediaId
            // The decoded Base64 content becomes the thumbnail bytes of the video message.
            message.thumbnails = bs
            message.mBodyType = BodyType.Video
            message.deliveryId = favorite?.sourceId ?: favorite?.senderName

            ImageSwitchInChatActivity.imageMessageList.add(message)
            val intent = Intent()
            intent.putExtra("image_count", 0)
            intent.setClass(BaseApplicationLike.baseContext, ImageSwitchInChatActivity::class.java)
            val session = Session()
            session.identifier = favorite?.senderName
            session.type = SessionType.User
            intent.putExtra("session", session)
            // Only the video path passes the favorite id under DATA_BING_ID.
            intent.putExtra("DATA_BING_ID", favorite?.favoriteId)
            startActivity(intent, false)
        }

        voiceLayout?.setOnClickListener {
            val mediaId = JSONObject(favorite?.url).optString("media_id", "")
            voiceMessage.deliveryId = favorite?.sourceId ?: favorite?.senderName
            voiceMessage.mBodyType = BodyType.Voice
            voiceMessage.mediaId = mediaId
            // isFavPlay marks this voice message as played from favorites, not from a chat.
            voiceMessage.isFavPlay = true
            playAudio()
        }
    }

    private fun bindFavoriteData() {
        // favorite.title is compared with each FavoriteType string value to pick the loader. An
        // unmatched title reveals no content view, but the source, date and tag icon are still
        // set.
        val obj = JSONObject(favorite?.url)
        val type = favorite?.title
        if (type == FavoriteType.IMAGE.StringValueOf()) {
            loadImageContent(obj)
        } else if (type == FavoriteType.VIDEO.StringValueOf()) {
            loadVideoContent(obj)
        } else if (type == FavoriteType.VOICE.StringValueOf()) {
            loadVoiceContent(obj)
        } else if (type == FavoriteType.TEXT.StringValueOf()) {
            loadTextContent(obj)
        }
        sourceView?.text = favorite?.content
        dateView?.let {
            val fmt = SimpleDateFormat(DateUtils.getLongDatePattern(context))
            // SimpleDateFormat.format(Object) accepts a Date or a Number of epoch milliseconds, in
            // the device's long date pattern.
            it.text = fmt.format(favorite?.timestamp)
        }
        // The tag icon is shown only when the favorite has at least one tag.
        tagIconView?.visibility = if (CollectionUtil.isEmpty(favorite?.tags)) View.GONE else View.VISIBLE
    }

    /**
     * The accessors below expose fragment state. The animation callbacks read the voice view
     * through getVoicePlayingView.
     */
    fun getFavorite(): Favorite? {
        return favorite
    }

    fun getImageView(): ImageView? {
        return imageView
    }

    fun getVoiceMessage(): VoiceChatMessage {
        return voiceMessage
    }

    fun getVoicePlayingView(): ImageView? {
        return voicePlayingView
    }

    /**
     * Looks up every view from the layout; the voice time and playing views are searched inside
     * voiceLayout only. Fields left null make later safe calls do nothing.
     */
    override fun initViews(view: View?) {
        val titleBar = view?.findViewById<View>(R.id.favorite_detail_titlebar)
        backButton = titleBar?.findViewById(R.id.title_bar_common_back)
        titleView = titleBar?.findViewById(R.id.title_bar_common_title)
        titleView?.setText(R.string.detail)
        textContentView = view?.findViewById(R.id.favorite_detail_text)
        voiceLayout = view?.findViewById(R.id.favorite_detail_voice)
        imageView = view?.findViewById(R.id.favorite_detail_image)
        videoLayout = view?.findViewById(R.id.favorite_detail_video)
        videoThumbnailView = view?.findViewById(R.id.favorite_video_thumbnail)
        sourceView = view?.findViewById(R.id.favorite_srouce)
        dateView = view?.findViewById(R.id.favorite_date)
        tagIconView = view?.findViewById(R.id.favorite_tag_icon)
        voiceTimeView = voiceLayout?.findViewById(R.id.favorite_voice_time)
        voicePlayingView = voiceLayout?.findViewById(R.id.favorite_voice_playing)
        watermarkView = view?.findViewById(R.id.watermark_bg)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The favorite must be present in the arguments under ARGUMENT_FAVORITE; if it is missing,
        // the non-null cast throws.
        favorite = arguments?.get("ARGUMENT_FAVORITE") as Favorite
        WatermarkRenderer.applyLoginUserWatermark(
            getActivity(),
            watermarkView,
            -1,
            ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity()!!, com.jalvevia.cassdk.R.color.black), 30)
        )
        // The watermark is hidden when the domain watermark type is "none".
        watermarkView?.visibility = if (DomainSettingsManager.getInstance().getWatermarkType().equals("none")) View.GONE else View.VISIBLE
        // The data must be bound before the listeners; both read the favorite assigned above.
        bindFavoriteData()
        bindClickListeners()
    }

    /**
     * Refuses to play while a VoIP meeting is being handled and shows a toast instead.
     */
    override fun playAudio() {
        if (PhotoStateConfig.isHandlingVoipMeeting()) {
            ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return
        }

        // The local audio file is located by deliveryId. If it is missing, playing is reset to
        // false so the tap starts playback (presumably loading it) instead of trying to stop.
        val audioPath = VoiceChatMessage.getAudioPath(getActivity(), voiceMessage.deliveryId)
        val f = File(audioPath)
        if (!f.exists()) {
            voiceMessage.playing = false
        }
        if (voiceMessage.playing) {
            // When already playing, the tap stops the audio, restores the icon and clears the
            // flag. Otherwise it starts playback with this fragment as the listener and sets both
            // play and playing.
            AudioRecord.stopPlaying()
            stopPlayingAnimation()
            voiceMessage.playing = false
        } else {
            AudioRecord.playAudio(context, voiceMessage, false, this@FavoriteDetailFragment)
            voiceMessage.play = true
            voiceMessage.playing = true
        }
    }

    /**
     * Posts to the UI thread because it changes a view. It sets the voice animation background and
     * starts it if it is not already running. The cast throws if the view is null.
     */
    override fun playingAnimation() {
        getActivity()?.runOnUiThread {

            getVoicePlayingView()?.setBackgroundResource(R.drawable.left_voice_animation)
            val frameAnimation = getVoicePlayingView()?.background as AnimationDrawable
            if (!frameAnimation.isRunning) {
                frameAnimation.start()
            }
        }
    }

    /**
     * Finishes the host activity and returns true to mark the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    /**
     * Acts only when the current background is an AnimationDrawable, then stops it and puts the
     * static sound icon back.
     */
    override fun stopPlayingAnimation() {
        getActivity()?.runOnUiThread {
            val playingView = getVoicePlayingView()
            val d = playingView?.background
            if (d is AnimationDrawable) {
                d.stop()
                getVoicePlayingView()?.setBackgroundResource(R.mipmap.icon_sound_right_b)
            }
        }
    }

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    /**
     * Clears cachedViews after the base class tears down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

}
