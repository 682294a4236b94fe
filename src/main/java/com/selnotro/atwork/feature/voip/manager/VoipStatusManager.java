package com.selnotro.atwork.feature.voip.manager;

import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;

/** Whether a VoIP meeting is under way, as the file screens ask it. */
public final class VoipStatusManager {

    private VoipStatusManager() {
    }

    public static boolean isHandlingMeeting() {
        return PhotoStateConfig.isHandlingVoipMeeting();
    }
}
