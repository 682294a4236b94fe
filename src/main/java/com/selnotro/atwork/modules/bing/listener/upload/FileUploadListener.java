/*
 * Follows the upload of a chat file message's media and, on success, sends the message through
 * BingManager. Progress and status are written straight onto the FileTransferChatMessage, and a
 * light Bing reply refresh is broadcast after each change so that views reread it. The listener
 * removes itself from MediaCenterNetManager after success or failure.
 */
package com.selnotro.atwork.modules.bing.listener.upload;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.biz.bing.util.BingBroadcasts;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.utils.ToastUtil;

public class FileUploadListener implements MediaCenterNetManager.MediaUploadListener {

    private FileTransferChatMessage message;

    public FileUploadListener(FileTransferChatMessage fileMessage) {
        message = fileMessage;
    }

    @Override
    public String getMsgId() {
        return message.deliveryId;
    }

    @Override
    public MediaCenterNetManager.UploadType getType() {
        return MediaCenterNetManager.UploadType.CHAT_FILE;
    }

    @Override
    public void uploadProgress(double value) {
        // The cast drops the fraction, so 99.6 shows as 99.
        message.progress = (int)value;

        BingBroadcasts.broadcastRefreshBingReplyLightly();
    }

    @Override
    public void uploadFailed(int errorCode, String errorMsg, boolean notifyUI) {
        // Code -99 gives SEND_CANCEL with no toast and no failed-upload mark. Other codes toast,
        // set SEND_FAIL and mark the delivery id failed. Both paths leave the message Not_Send and
        // mark its session not sent.
        if(errorCode != -99){
            ToastUtil.showToastRes(R.string.upload_file_error);
            message.fileStatus = FileStatus.SEND_FAIL;
            MediaCenterNetManager.markUploadFailed(getMsgId());
        }else {
            message.fileStatus = FileStatus.SEND_CANCEL;
        }
        message.chatStatus = ChatStatus.Not_Send;
        BingBroadcasts.broadcastRefreshBingReplyLightly();
        MediaCenterNetManager.removeMediaUploadListener(this);
        SessionManager.getInstance().markSessionNotSent(message.deliveryId);

    }

    @Override
    public void uploadSuccess(String mediaId) {
        // Set before sendMessage so that the message handed over already carries the uploaded
        // media id and SENDED status.
        message.mediaId = mediaId;
        message.fileStatus = FileStatus.SENDED;

        BingBroadcasts.broadcastRefreshBingReplyLightly();
        // 请求发送message
        BingManager.getInstance().sendMessage(message);
        MediaCenterNetManager.removeMediaUploadListener(this);
    }
}
