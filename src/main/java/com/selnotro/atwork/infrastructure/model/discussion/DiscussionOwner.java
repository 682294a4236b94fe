/*
 * Records who owns a discussion in four JSON-mapped fields, and fills them from either a picked
 * list item or a user handle. The class is Serializable so that an owner can be passed whole.
 */
package com.selnotro.atwork.infrastructure.model.discussion;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;

import java.io.Serializable;

/** Who owns (created or took over) a discussion. */
public class DiscussionOwner implements Serializable {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar")
    public String avatar;

    /**
     * Each setter overwrites all four fields, nulls included, so nothing from an earlier owner is
     * kept. The list item's title becomes name here, and the handle's nickname becomes name in
     * setFromUserHandleInfo.
     */
    public void setFromShowListItem(ShowListItem item) {
        userId = item.getId();
        domainId = item.getDomainId();
        name = item.getTitle();
        avatar = item.getAvatar();
    }

    public void setFromUserHandleInfo(UserHandleInfo handleInfo) {
        userId = handleInfo.userId;
        domainId = handleInfo.domainId;
        name = handleInfo.nickname;
        avatar = handleInfo.avatar;
    }
}
