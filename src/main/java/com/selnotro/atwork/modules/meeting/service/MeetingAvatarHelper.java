package com.selnotro.atwork.modules.meeting.service;

import android.text.TextUtils;
import android.widget.ImageView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.utils.ImageCacheHelper;

/**
 * A meeting session's avatar: its own picture when it has one, else the meeting icon.
 */
public class MeetingAvatarHelper {

    public static void setMeetingAvatar(Session session, ImageView imageView) {
        if (TextUtils.isEmpty(session.avatar)) {
            imageView.setImageResource(R.mipmap.icon_more_meeting);
            return;
        }
        ImageCacheHelper.displayImageByMediaId(session.avatar, imageView, ImageCacheHelper.buildOptions(R.mipmap.icon_more_meeting));
    }
}
