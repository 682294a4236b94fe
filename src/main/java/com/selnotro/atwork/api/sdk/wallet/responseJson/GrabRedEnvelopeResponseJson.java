/*
 * Gson model for a grab reply. The result gives the grabber's user_id, domain_id and username plus
 * the amount as a long, which reads 0 if absent.
 */
package com.selnotro.atwork.api.sdk.wallet.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class GrabRedEnvelopeResponseJson extends BasicResponseJSON {
  @SerializedName("result")
  public GrabResult result;

  public class GrabResult {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("domain_id")
    public String domainId;
    @SerializedName("username")
    public String username;
    @SerializedName("amount")
    public long amount;
  }
}
