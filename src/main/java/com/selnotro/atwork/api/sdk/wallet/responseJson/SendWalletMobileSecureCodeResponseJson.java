/*
 * Gson model for the send-secure-code reply. SecureCodeResult declares no fields, so data comes
 * only from BasicResponseJSON.
 */
package com.selnotro.atwork.api.sdk.wallet.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class SendWalletMobileSecureCodeResponseJson extends BasicResponseJSON {
  @SerializedName("result")
  public SecureCodeResult result;
  public class SecureCodeResult {
  }
}
