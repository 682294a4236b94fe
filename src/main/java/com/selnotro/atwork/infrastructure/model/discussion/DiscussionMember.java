/*
 * Adds a discussion id to the inherited user handle so that a member can be read from JSON by Gson
 * under the key "discussion_id" and passed between Android components as a Parcel. The parcel
 * holds the superclass's values first and discussionId last.
 */
package com.selnotro.atwork.infrastructure.model.discussion;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;

/** A member of a discussion: the user's handle plus the discussion it belongs to. */
public class DiscussionMember extends UserHandleInfo {

    @SerializedName("discussion_id")
    public String discussionId;

    public DiscussionMember() {
    }

    /**
     * Only userId and domainId are set among the inherited fields, and they are set directly. The
     * no-argument superclass construction runs first.
     */
    public DiscussionMember(String discussionId, String userId, String domainId) {
        this.discussionId = discussionId;
        this.userId = userId;
        this.domainId = domainId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its values before this line, so discussionId is the last value in
        // the parcel. The Parcel constructor reads it last for the same reason.
        super.writeToParcel(dest, flags);
        dest.writeString(discussionId);
    }

    protected DiscussionMember(Parcel in) {
        super(in);
        discussionId = in.readString();
    }

    public static final Creator<DiscussionMember> CREATOR = new Creator<DiscussionMember>() {
        @Override
        public DiscussionMember createFromParcel(Parcel source) {
            return new DiscussionMember(source);
        }

        @Override
        public DiscussionMember[] newArray(int size) {
            return new DiscussionMember[size];
        }
    };
}
