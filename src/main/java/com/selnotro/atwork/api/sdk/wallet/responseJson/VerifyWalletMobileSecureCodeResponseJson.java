/*
 * Gson model for the secure-code verification reply. The result carries captcha_key and
 * survival_seconds, a long that reads 0 when absent.
 */
package com.selnotro.atwork.api.sdk.wallet.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class VerifyWalletMobileSecureCodeResponseJson extends BasicResponseJSON {
  @SerializedName("result")
  public VerifyResult result;
  public class VerifyResult {
    @SerializedName("survival_seconds")
    public long survivalSeconds;
    @SerializedName("captcha_key")
    public String captchaKey;
  }
}
