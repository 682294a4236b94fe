/*
 * Follows an image upload for an ImageChatMessage and, once the media is stored, sends the message
 * through BingManager. Progress and status live on the message itself, and a light Bing reply
 * refresh broadcast tells views to reread it. After success or failure the listener unregisters
 * from MediaCenterNetManager.
 */
package com.selnotro.atwork.modules.bing.listener.upload;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.api.sdk.upload.model.MediaCompressResponseJson;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.biz.bing.util.BingBroadcasts;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.utils.ToastUtil;

public class ImageUploadListener implements MediaCenterNetManager.MediaUploadListener {

    private ImageChatMessage message;

    public ImageUploadListener(ImageChatMessage msg) {
        message = msg;
    }

    @Override
    public String getMsgId() {
        return message.deliveryId;
    }

    @Override
    public MediaCenterNetManager.UploadType getType() {
        return MediaCenterNetManager.UploadType.CHAT_IMAGE;
    }

    @Override
    public void uploadProgress(double value) {
        // The cast drops the fraction, so 99.6 shows as 99.
        message.progress = (int)value;
        BingBroadcasts.broadcastRefreshBingReplyLightly();
    }

    @Override
    public void uploadFailed(int errorCode, String errorMsg, boolean notifyUI) {
        // Every failure ends in SEND_FAIL and Not_Send here. Code -99 only skips the toast and the
        // failed-upload mark, and the refresh broadcast goes out only when notifyUI is true.
        if(errorCode != -99){
            ToastUtil.showToastRes(R.string.upload_file_error);
            MediaCenterNetManager.markUploadFailed(getMsgId());
        }
        message.fileStatus = FileStatus.SEND_FAIL;
        message.chatStatus = ChatStatus.Not_Send;

        MediaCenterNetManager.removeMediaUploadListener(this);
        if (notifyUI) {
            BingBroadcasts.broadcastRefreshBingReplyLightly();
        }
    }


    @Override
    public void uploadSuccess(String mediaId) {
        message.fileStatus = message.fileStatus = FileStatus.SENDED;
        // In full mode the upload result string is parsed as MediaCompressResponseJson JSON. The
        // original media id goes to fullMediaId and result.media's id goes to mediaId. Otherwise
        // the string itself is the media id.
        if(message.isFullMode()){
            MediaCompressResponseJson m = JsonUtil.fromJson(mediaId, MediaCompressResponseJson.class);
            message.fullMediaId = m.result.originalMedia.mediaId;
            message.mediaId = m.result.media.mediaId;
        }else{
            message.mediaId = mediaId;
        }

        BingBroadcasts.broadcastRefreshBingReplyLightly();
        // 请求发送message
        BingManager.getInstance().sendMessage(message);

        MediaCenterNetManager.removeMediaUploadListener(this);
    }

}
