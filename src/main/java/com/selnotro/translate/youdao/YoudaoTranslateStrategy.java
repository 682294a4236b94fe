/*
 * Translates through the Youdao SDK: init hands the key to YouDaoApplication, and each call maps
 * language ids to Youdao languages, builds a Translator for that pair, and reports the first
 * translation or null.
 */
package com.selnotro.translate.youdao;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.translate.OnResultListener;
import com.selnotro.translate.TranslateStrategy;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.ydonlinetranslate.TranslateErrorCode;
import com.youdao.sdk.ydonlinetranslate.TranslateListener;
import com.youdao.sdk.ydonlinetranslate.TranslateParameters;
import com.youdao.sdk.ydonlinetranslate.Translator;
import com.youdao.sdk.ydtranslate.Translate;

public class YoudaoTranslateStrategy implements TranslateStrategy {

  /**
   * Maps the app's language id to a Youdao language.
   */
  private Language toLanguage(Integer type) {
    if (type == null) {
      return Language.AUTO;
    }


    // Ids 0 and 1 both map to CHINESE, so the two Chinese variants are not told apart; null or any
    // other id gives AUTO.
    if (0 == type || 1 == type) {
      return Language.CHINESE;
    } else if (2 == type) {
      return Language.ENGLISH;
    } else {
      return Language.AUTO;
    }
  }

  @Override
  public void init(Context context, String apiKey) {
    YouDaoApplication.init(context, apiKey);
  }

  @Override
  public void translate(String sourceText, Integer from, Integer to, final OnResultListener listener) {
    // TranslateManager passes null as from, so the source becomes AUTO.
    Language fromLang = toLanguage(from);
    Language toLang = toLanguage(to);

    final TranslateParameters tps = new TranslateParameters.Builder()
        .from(fromLang)
        .to(toLang)
        .build();
    // A Translator is fetched for each call from the parameters built for this language pair.
    Translator translator = Translator.getInstance(tps);

    translator.lookup(sourceText, new TranslateListener() {
      @Override
      public void onResult(Translate result, String input) {
        // A missing or empty translations list is reported as null, the same as onError.
        if (result != null && !CollectionUtil.isEmpty(result.getTranslations())) {
          listener.onResult(result.getTranslations().get(0));
        } else {
          listener.onResult(null);
        }
      }

      @Override
      public void onError(TranslateErrorCode error) {
        listener.onResult(null);
      }
    });
  }
}
