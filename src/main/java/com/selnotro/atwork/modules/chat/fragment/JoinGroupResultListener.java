/*
 * Result listener for a QR-code join request started by the scan join fragment. On network failure
 * it sends the local "action_canclick" broadcast, which lets that fragment's join button send
 * again, then passes the error to the shared handler. On success it builds a discussion session
 * from the fragment's scan info and opens its chat detail.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class JoinGroupResultListener implements DiscussionAsyncNetService.HandledResultListener {
    final GroupScanJoinFragment fragment;

    JoinGroupResultListener(GroupScanJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(new Intent("action_canclick"));
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }

    @Override
    public void success() {
        SessionBuilder builder = SessionBuilder.newBuilder();
        builder.setType(SessionType.Discussion);
        // The fragment's scan info must be non-null here, since its fields are read directly.
        builder.setName(fragment.qrCodeInfo.name);
        builder.setId(fragment.qrCodeInfo.getDiscussionId());
        builder.setDomainId(fragment.qrCodeInfo.getDomainId());
        DiscussionManager.getInstance().openChatDetail(fragment.activity, builder);
    }
}
