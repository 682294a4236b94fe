/*
 * Handles the server reply to a pin request for the room held by BingDetailFragment: success flips
 * the local isSticky flag, redraws the favour icon and broadcasts a UI refresh, and failure
 * reports the error.
 */
package com.selnotro.atwork.modules.bing.fragment;

import com.selnotro.atwork.biz.bing.util.BingBroadcasts;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.utils.ErrorHandleUtil;

/**
 * 对此Bing 设置 图钉
 */
class StarHandleListener implements BingManager.OnHandleStarListener {
    final BingDetailFragment fragment;

    StarHandleListener(BingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The local flag is toggled only after the server confirms, so the icon follows the
        // confirmed state.
        fragment.bingRoom.isSticky = !fragment.bingRoom.isSticky;
        fragment.updateFavorIcon();
        BingBroadcasts.broadcastRefreshUiAdapter();
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }
}
