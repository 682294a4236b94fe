/*
 * Gson model for the reply to a multi-discussion red envelope grant. Each Grant in the result
 * array carries an id and a Receiver with id, domain_id and type.
 */
package com.selnotro.atwork.api.sdk.wallet.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiveMultiDiscussionRedEnvelopeResponseJson extends BasicResponseJSON {
  @SerializedName("result")
  public List<Grant> result;
  public static class Grant {
    @SerializedName("id")
    public String id;
    @SerializedName("receiver")
    public Receiver receiver;
  }

  public class Receiver {
    @SerializedName("id")
    public String id;
    @SerializedName("domain_id")
    public String domainId;
    @SerializedName("type")
    public String type;
  }
}
