/*
 * Gson model for a red envelope grant reply, whose result object carries only the new envelope's
 * id.
 */
package com.selnotro.atwork.api.sdk.wallet.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class GiveRedEnvelopeResponseJson extends BasicResponseJSON {
  @SerializedName("result")
  public Envelope result;
  public static class Envelope {
    @SerializedName("id")
    public String id;
  }
}
