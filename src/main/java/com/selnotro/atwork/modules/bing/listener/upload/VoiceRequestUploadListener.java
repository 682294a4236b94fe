/*
 * Uploads the voice clip for a Bing request and then submits the request itself. On success the
 * media id is written into request.voice and submitBingRequest is called with the caller's
 * callback, so the caller learns the final outcome from that submission. For any code but -99, a
 * failure toasts, marks the upload failed and passes the code and message to the callback. For -99
 * nothing happens.
 */
package com.selnotro.atwork.modules.bing.listener.upload;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.bing.requestJson.VoiceRequestJson;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.utils.ToastUtil;

public class VoiceRequestUploadListener implements MediaCenterNetManager.MediaUploadListener {
    /**
     * Given by the caller, not taken from a message. Reported through getMsgId and used when
     * marking the upload failed.
     */
    private String msgId;
    private VoiceRequestJson request;
    private BaseCallBackNetWorkListener callback;

    public VoiceRequestUploadListener(String msgId, VoiceRequestJson request,BaseCallBackNetWorkListener back) {
        this.msgId = msgId;
        this.request = request;
        this.callback = back;
    }

    @Override
    public String getMsgId() {
        return msgId;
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
            callback.networkFail(errorCode, errorMsg);
        }
    }

    @Override
    public void uploadSuccess(String mediaId) {
        // Runs before the submit so that the request sent on carries the uploaded voice's media
        // id.
        request.voice.setMediaId(mediaId);

        //提交到服务器
        BingManager.getInstance().submitBingRequest(BaseApplicationLike.baseContext,request,callback);

        MediaCenterNetManager.removeMediaUploadListener(this);
    }
}
