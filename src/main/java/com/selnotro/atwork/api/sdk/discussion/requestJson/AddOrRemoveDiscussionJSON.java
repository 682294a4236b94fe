/*
 * Builds the request body for changing a discussion's membership, with one static factory per
 * GroupOps value that fills only the fields that operation uses. Join and kick requests carry a
 * members list. An invite request instead carries the inviter, a pin code and the invitee's
 * avatar, nickname and status. Fields a factory does not set stay null.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddOrRemoveDiscussionJSON {

    public enum GroupOps {
        JOIN,
        KICK,
        INVITE
    }

    @SerializedName("ops")
    public GroupOps operation;

    @SerializedName("members")
    public List<UserHandleInfo> members;

    @SerializedName("inviter")
    public User inviter;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("status")
    public String status;

    @SerializedName("pin_code")
    public String pinCode;

    /**
     * Copies each handle into a fresh list, so later changes to the caller's list do not reach the
     * request. An empty list gives an empty members list, and a null list throws
     * NullPointerException in the loop.
     */
    public static AddOrRemoveDiscussionJSON createJoinRequest(List<UserHandleInfo> userHandleInfos) {
        AddOrRemoveDiscussionJSON request = new AddOrRemoveDiscussionJSON();
        request.operation = GroupOps.JOIN;
        request.members = new ArrayList<>();
        for (UserHandleInfo handleInfo : userHandleInfos) {
            request.members.add(handleInfo);
        }
        return request;
    }

    public static AddOrRemoveDiscussionJSON createInviteRequest(User inviter, UserHandleInfo userInvite, String pinCode) {
        AddOrRemoveDiscussionJSON request = new AddOrRemoveDiscussionJSON();
        request.inviter = inviter;
        request.operation = GroupOps.INVITE;
        request.pinCode = pinCode;
        // A null invitee still yields an INVITE request with only inviter, operation and pin code
        // set. No invite path ever fills members.
        if (null == userInvite) {
            return request;
        }
        request.avatar = userInvite.avatar;
        request.nickname = userInvite.nickname;
        request.status = userInvite.status;
        return request;
    }

    public static AddOrRemoveDiscussionJSON createKickRequest(ShowListItem item) {
        AddOrRemoveDiscussionJSON request = new AddOrRemoveDiscussionJSON();
        request.operation = GroupOps.KICK;
        request.members = new ArrayList<>();
        // Only userId and domainId come from the item, and the other handle fields keep their
        // defaults. A null item throws NullPointerException.
        UserHandleInfo userHandleInfo = new UserHandleInfo();
        userHandleInfo.userId = item.getId();
        userHandleInfo.domainId = item.getDomainId();
        request.members.add(userHandleInfo);

        return request;
    }


}
