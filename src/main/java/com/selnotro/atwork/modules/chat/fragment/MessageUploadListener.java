/*
 * Handles the upload step of favoriting a multipart chat message in ChatDetailFragment. Once the
 * files are uploaded, the message is added to favorites with a RefreshHandler. That handler later
 * toggles the chat mode unless skipToggle is true.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.manager.FavoriteManager;
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper;
import com.selnotro.atwork.utils.ToastUtil;

class MessageUploadListener implements MultipartMsgHelper.OnMessageFileUploadedListener {

    final ChatDetailFragment fragment;

    final boolean skipToggle;

    MessageUploadListener(ChatDetailFragment fragment, boolean skipToggle) {
        this.fragment = fragment;
        this.skipToggle = skipToggle;
    }

    @Override
    public void onError(int errorCode, String retMsg) {
        // Error code -99 shows no failure toast; every other code shows the favorite-failed toast.
        if (-99 != errorCode) {
            ToastUtil.showFailToast(R.string.favorite_fail);
        }
    }

    @Override
    public void onSuccess(MultipartChatMessage message) {
        FavoriteManager.getInstance().addFavorite(fragment.getActivity(), fragment.session, message, new RefreshHandler(this));
    }
}
