/*
 * Request body for sending one red envelope to several discussions at once. Gson serializes the
 * rule, money, password, count, remark and discussion ids, while the Discussion objects themselves
 * stay only in memory. The setters return nothing, so each one is called as its own statement.
 * setDiscussionList must run before the lookup getters, which read the kept discussions to give
 * each session its name, org code and avatar.
 */
package com.selnotro.atwork.api.sdk.payment.request;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeRule;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The same red envelope sent to several discussions at once; the server grants one per
 * discussion. The discussions themselves stay on this side, to name their sessions.
 */
public class GiveMultiDiscussionRedEnvelopeRequest {

    @SerializedName("rule")
    public RedEnvelopeRule rule;

    @SerializedName("money")
    public long money;

    @SerializedName("password")
    public String password;

    @SerializedName("count")
    public int count;

    @SerializedName("remark")
    public String remark;

    @SerializedName("discussion_ids")
    public List<String> discussionIds = new ArrayList<>();

    /**
     * Being transient keeps the Discussion objects out of the JSON; only their ids are sent,
     * through discussionIds.
     */
    private transient List<Discussion> discussionList = new ArrayList<>();

    public static GiveMultiDiscussionRedEnvelopeRequest newInstance() {
        return new GiveMultiDiscussionRedEnvelopeRequest();
    }

    public void setRule(RedEnvelopeRule rule) {
        this.rule = rule;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCongratulations(String congratulations) {
        this.remark = congratulations;
    }

    /**
     * Keeps the caller's list itself and rebuilds discussionIds from it. Later changes to that
     * list affect lookups but not the ids sent. A duplicate discussion gives a duplicate id, and a
     * null list throws here.
     */
    public void setDiscussionList(List<Discussion> discussionList) {
        this.discussionList = discussionList;
        discussionIds.clear();
        for (Discussion discussion : discussionList) {
            discussionIds.add(discussion.discussionId);
        }
    }

    public String getDiscussionName(String discussionId) {
        Discussion discussion = find(discussionId);
        return discussion == null ? null : discussion.name;
    }

    public String getDiscussionOrgId(String discussionId) {
        Discussion discussion = find(discussionId);
        return discussion == null ? null : discussion.orgCode;
    }

    public String getDiscussionAvatar(String discussionId) {
        Discussion discussion = find(discussionId);
        return discussion == null ? null : discussion.avatar;
    }

    /**
     * Linear search that returns the first discussion with this id. A null id never matches, and
     * an id not passed through setDiscussionList gives null, which each getter passes on.
     */
    private Discussion find(String discussionId) {
        for (Discussion discussion : discussionList) {
            if (discussionId != null && discussionId.equals(discussion.discussionId)) {
                return discussion;
            }
        }
        return null;
    }
}
