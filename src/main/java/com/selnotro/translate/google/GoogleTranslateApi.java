/*
 * Builds a Google Translate v2 request body, posts it with the key in the query string, and turns
 * a successful reply into a GoogleTranslateResponse.
 */
package com.selnotro.translate.google;

import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.translate.google.model.GoogleTranslateRequest;
import com.selnotro.translate.google.model.GoogleTranslateResponse;

public class GoogleTranslateApi {


  private static GoogleTranslateApi instance;
  /**
   * Set by GoogleTranslateStrategy.init and appended to every request URL.
   */
  private String apiKey;

  public static GoogleTranslateApi getInstance() {
    if (instance == null) {
      instance = new GoogleTranslateApi();
    }

    return instance;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  /**
   * Returns synchronously with the HTTP result, so GoogleTranslateStrategy calls it from a
   * background task; null means the response was not a success.
   */
  public GoogleTranslateResponse requestTranslation(String text, String from, String to) {
    GoogleTranslateRequest request = new GoogleTranslateRequest();

    request.q = text;
    // An empty source code, as for null or unknown ids, is left out so Google detects the source
    // language.
    if (!StringUtils.isBlank(from)) {
      request.source = from;
    }

    request.target = to;

    String url = "https://translation.googleapis.com/language/translate/v2?key=" + apiKey;
    NetResponse response = HttpClient.getInstance().post(url, JsonUtil.toJson(request));

    if (response.isSuccess()) {
      String message = response.requestTag;
      return JsonUtil.fromJson(message, GoogleTranslateResponse.class);
    } else {
      return null;
    }

  }
}
