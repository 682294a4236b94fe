/*
 * Gson body for the Google v2 translate POST, with JSON keys q, format, source and target.
 */
package com.selnotro.translate.google.model;

import com.google.gson.annotations.SerializedName;

public class GoogleTranslateRequest {

  @SerializedName("q")
  public String q;

  @SerializedName("format")
  public String format;

  @SerializedName("source")
  public String source;

  @SerializedName("target")
  public String target;
}
