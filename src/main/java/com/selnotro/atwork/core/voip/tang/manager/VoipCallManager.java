package com.selnotro.atwork.core.voip.tang.manager;

import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The video side of the call on this device: whether video is open, and whose video is on show.
 * The Tang call engine itself is not part of this build, so no stream is sent or received.
 */
public class VoipCallManager {

    private static final VoipCallManager INSTANCE = new VoipCallManager();

    private boolean videoCallOpened;

    private final Set<String> shownUserIds = new HashSet<>();

    public static VoipCallManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isVideoCallOpened() {
        return videoCallOpened;
    }

    public synchronized void openVideoCall() {
        videoCallOpened = true;
    }

    /** The user of this device in the call. */
    public UserHandleInfo getCurrentUser() {
        return AtworkApplicationLike.getLoginUserHandleInfo(BaseApplicationLike.baseContext);
    }

    public void showUserVideo(String userId) {
        setUserVideoShown(userId, true);
    }

    public synchronized void setUserVideoShown(String userId, boolean shown) {
        if (shown) {
            shownUserIds.add(userId);
        } else {
            shownUserIds.remove(userId);
        }
    }
}
