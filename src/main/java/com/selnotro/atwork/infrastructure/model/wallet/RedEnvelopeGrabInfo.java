package com.selnotro.atwork.infrastructure.model.wallet;

import com.google.gson.annotations.SerializedName;

/** Who grabbed how much of a red envelope (in cents) and when; luckiest got the most. */
public class RedEnvelopeGrabInfo {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("money")
    public long money;

    @SerializedName("grab_time")
    public long grabTime;

    @SerializedName("luckiest")
    public boolean luckiest;
}
