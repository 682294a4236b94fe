/*
 * Gson model of the Google v2 reply; the result is the text of the first translation, or "" when
 * none came back.
 */
package com.selnotro.translate.google.model;

import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleTranslateResponse {

  @SerializedName("data")
  public ResponseData data;

  public String getTranslatedText() {

    if (hasTranslations()) {
      return data.translations.get(0).translatedText;
    } else {
      return "";
    }

  }


  /**
   * True only when data exists and its translations list is non-empty, which guards the get(0)
   * call.
   */
  public boolean hasTranslations() {
    return data != null && !CollectionUtil.isEmpty(data.translations);
  }


  class ResponseData {
    @SerializedName("translations")
    public List<GoogleTranslation> translations;
  }
}
