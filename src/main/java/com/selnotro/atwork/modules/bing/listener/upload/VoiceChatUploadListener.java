/*
 * Uploads the audio of a VoiceChatMessage. On success it stores the media id, sends the message
 * through BingManager and unregisters from MediaCenterNetManager. Progress reports are ignored. A
 * failure sets SEND_FAIL and Not_Send on the message, toasts and marks the upload failed for any
 * code but -99, and broadcasts a reply refresh only when notifyUI is true.
 */
package com.selnotro.atwork.modules.bing.listener.upload;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.biz.bing.util.BingBroadcasts;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.utils.ToastUtil;

public class VoiceChatUploadListener implements MediaCenterNetManager.MediaUploadListener {

    private VoiceChatMessage message;

    public VoiceChatUploadListener(VoiceChatMessage msg) {
        message = msg;
    }

    @Override
    public String getMsgId() {
        return message.deliveryId;
    }

    @Override
    public MediaCenterNetManager.UploadType getType() {
        return MediaCenterNetManager.UploadType.VOICE;
    }

    @Override
    public void uploadProgress(double value) {
    }

    @Override
    public void uploadFailed(int errorCode, String errorMsg, boolean notifyUI) {
        if(errorCode != -99){
            ToastUtil.showToastRes(R.string.upload_file_error);
            MediaCenterNetManager.markUploadFailed(getMsgId());
        }
        message.fileStatus = FileStatus.SEND_FAIL;
        message.chatStatus = ChatStatus.Not_Send;

        if (notifyUI) {
            BingBroadcasts.broadcastRefreshBingReplyLightly();
        }
    }

    @Override
    public void uploadSuccess(String mediaId) {
        // Both fields are set before sendMessage so that the handed-over message carries them. No
        // refresh broadcast is sent on this path.
        message.fileStatus = FileStatus.SENDED;
        message.mediaId = mediaId;

        // 请求发送message
        BingManager.getInstance().sendMessage(message);

        MediaCenterNetManager.removeMediaUploadListener(this);
    }

}
