/*
 * Gson fills GrabDetail from the reply's result member, and the detail screen reads it through
 * IRedEnvelopeDetailInterface. The methods that depend on the login user take a Context so they
 * can look up that user's id.
 */
package com.selnotro.atwork.api.sdk.wallet.responseJson;

import android.content.Context;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeGrabInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.wallet.IRedEnvelopeDetailInterface;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeRule;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;

import java.util.ArrayList;
import java.util.List;

public class QueryRedEnvelopeGainDetailResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public GrabDetail result;

    /** Who grabbed how much of one red envelope, and the envelope itself, as its detail screen shows it. */
    public static class GrabDetail implements IRedEnvelopeDetailInterface {
        @SerializedName("sender_id")
        public String senderId;

        @SerializedName("sender_domain_id")
        public String senderDomainId;

        @SerializedName("receiver_id")
        public String receiverId;

        @SerializedName("participant_type")
        public String participantType;

        @SerializedName("rule")
        public RedEnvelopeRule rule;

        @SerializedName("remark")
        public String remark;

        @SerializedName("transaction_id")
        public String transactionId;


        /**
         * Starts empty, so getMyGrabInfo still has a list to loop over when the reply has no grabs
         * key.
         */
        @SerializedName("grabs")
        public List<RedEnvelopeGrabInfo> grabbedList = new ArrayList<>();

        @SerializedName("money")
        public long totalMoney;

        @SerializedName("count")
        public int totalCount;

        @SerializedName("expire_time")
        public long expireTime;

        /**
         * An expire time of zero or less means no expiry; otherwise the envelope counts as expired
         * once currentTimeMillis passes it, both values in epoch milliseconds.
         */
        public boolean isExpired() {
            return expireTime > 0 && System.currentTimeMillis() > expireTime;
        }

        @Override
        public String getSenderId() {
            return senderId;
        }

        @Override
        public String getSenderDomainId() {
            return senderDomainId;
        }

        @Override
        public String getReceiverId() {
            return receiverId;
        }

        @Override
        public boolean isFromDiscussionChat() {
            // The type string is mapped through ParticipantType and compared with Discussion, so
            // any other or unknown value counts as not from a discussion chat.
            return ParticipantType.Discussion == ParticipantType.toParticipantType(participantType);
        }

        @Override
        public RedEnvelopeRule getRedEnvelopeRule() {
            return rule;
        }

        @Override
        public String getRemark() {
            return remark;
        }

        @Override
        public String getTransactionId() {
            return transactionId;
        }

        @Override
        public long getGrabbedMoney(Context context) {
            RedEnvelopeGrabInfo mine = getMyGrabInfo(context);
            // A result of -1 marks that the login user grabbed nothing, so callers can tell it
            // apart from a grab of 0.
            return null == mine ? -1 : mine.money;
        }

        /** The login user's grab, or null when they grabbed none. */
        public RedEnvelopeGrabInfo getMyGrabInfo(Context context) {
            String myUserId = LoginUserInfo.getInstance().getLoginUserId(context);
            for (RedEnvelopeGrabInfo info : grabbedList) {
                // Checking the user id for null means no grab matches when no user id is stored,
                // and the first grab carrying that id wins.
                if (myUserId != null && myUserId.equals(info.userId)) {
                    return info;
                }
            }
            return null;
        }
    }
}
