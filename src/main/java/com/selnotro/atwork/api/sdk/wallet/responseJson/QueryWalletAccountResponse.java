/*
 * Gson model for the wallet account query reply, mapping the JSON result object onto a
 * WalletAccount.
 */
package com.selnotro.atwork.api.sdk.wallet.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;
import com.google.gson.annotations.SerializedName;

/**
 * 获取钱包账户
 */

public class QueryWalletAccountResponse extends BasicResponseJSON {

    @SerializedName("result")
    public WalletAccount result;
}
