/*
 * Contract for a meeting plugin: init takes a Context with company and user ids, startMeeting and
 * joinMeeting each act on a HandleMeetingInfo, and isInitialized returns a boolean.
 */
package com.selnotro.atwork.infrastructure.plugin.bizconf;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.zoom.meeting.HandleMeetingInfo;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

public interface IBizconfPlugin extends WorkplusPlugin {

    void init(Context context, String companyId, String userId);

    void startMeeting(Context context, HandleMeetingInfo handleMeetingInfo);

    void joinMeeting(Context context, HandleMeetingInfo handleMeetingInfo);

    boolean isInitialized(Context context);

}
