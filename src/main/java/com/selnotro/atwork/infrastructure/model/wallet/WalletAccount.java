package com.selnotro.atwork.infrastructure.model.wallet;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/** The user's wallet: whether it is opened, the bound mobile and the balances (in cents). */
public class WalletAccount {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("balance")
    public long balance;

    @SerializedName("coin_balance")
    public long coinBalance;

    @SerializedName("bonus_point_balance")
    public long bonusPointBalance;

    public boolean isMobileBound() {
        return !TextUtils.isEmpty(mobile);
    }
}
