/*
 * Translates through Google on a background AsyncTask: language ids become Google codes,
 * GoogleTranslateApi makes the request, and the listener is called back on the main thread.
 */
package com.selnotro.translate.google;

import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.translate.OnResultListener;
import com.selnotro.translate.TranslateStrategy;
import com.selnotro.translate.google.model.GoogleTranslateResponse;
import thread.pool.AsyncTaskExecutor;

public class GoogleTranslateStrategy implements TranslateStrategy {


  @Override
  public void init(Context context, String apiKey) {
    GoogleTranslateApi.getInstance().setApiKey(apiKey);
  }

  @Override
  public void translate(final String text, final Integer from, final Integer to, final OnResultListener listener) {
    // Runs on the AsyncTaskExecutor pool instead of AsyncTask's default executor.
    new AsyncTask<Void, Void, GoogleTranslateResponse>() {

      @Override
      protected GoogleTranslateResponse doInBackground(Void... params) {

        String fromLangCode = toLanguageCode(from);
        String toLangCode = toLanguageCode(to);

        return GoogleTranslateApi.getInstance().requestTranslation(text, fromLangCode, toLangCode);
      }

      @Override
      protected void onPostExecute(GoogleTranslateResponse result) {

        // The listener gets the first translation, "" when the reply has none, and null when the
        // request failed.
        if (result != null) {
          listener.onResult(result.getTranslatedText());
        } else {
          listener.onResult(null);
        }
      }
    }.executeOnExecutor(AsyncTaskExecutor.getInstance());
  }


  /**
   * Maps the app's language id to a Google Translate language code.
   */
  public String toLanguageCode(Integer type) {
    // Ids map 0 to zh-CN, 1 to zh-TW and 2 to en; null or any other id gives "", which drops the
    // source or sends an empty target.
    if (type == null) {
      return "";
    }

    if (2 == type) {
      return "en";
    } else if (type == 0) {
      return "zh-CN";
    } else if (1 == type) {
      return "zh-TW";
    } else {
      return "";
    }


  }
}
