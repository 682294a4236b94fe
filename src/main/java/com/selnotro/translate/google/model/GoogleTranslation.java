/*
 * One entry of the reply's translations list; the strategy reads only translatedText.
 */
package com.selnotro.translate.google.model;

import com.google.gson.annotations.SerializedName;

public class GoogleTranslation {

  @SerializedName("detectedSourceLanguage")
  public String detectedSourceLanguage;

  @SerializedName("translatedText")
  public String translatedText;

}
