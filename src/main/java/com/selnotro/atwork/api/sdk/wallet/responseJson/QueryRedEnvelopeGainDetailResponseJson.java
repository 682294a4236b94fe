package com.selnotro.atwork.api.sdk.wallet.responseJson;

import android.content.Context;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeGrabInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QueryRedEnvelopeGainDetailResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public GrabDetail result;

    /** Who grabbed how much of one red envelope. */
    public static class GrabDetail {

        @SerializedName("grabs")
        public List<RedEnvelopeGrabInfo> grabbedList = new ArrayList<>();

        @SerializedName("money")
        public long totalMoney;

        @SerializedName("count")
        public int totalCount;

        @SerializedName("expire_time")
        public long expireTime;

        public boolean isExpired() {
            return expireTime > 0 && System.currentTimeMillis() > expireTime;
        }

        /** The login user's grab, or null when they grabbed none. */
        public RedEnvelopeGrabInfo getMyGrabInfo(Context context) {
            String myUserId = LoginUserInfo.getInstance().getLoginUserId(context);
            for (RedEnvelopeGrabInfo info : grabbedList) {
                if (myUserId != null && myUserId.equals(info.userId)) {
                    return info;
                }
            }
            return null;
        }
    }
}
