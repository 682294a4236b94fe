/*
 * Keeps one translation backend for the app, chosen by sdk type, and forwards each request to it
 * with the source language left unset and the user's language setting as the target.
 */
package com.selnotro.translate;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.translate.TextTranslateSdkType;
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil;
import com.selnotro.translate.google.GoogleTranslateStrategy;
import com.selnotro.translate.youdao.YoudaoTranslateStrategy;

public class TranslateManager {

  /**
   * Null until setSdkType gets YOUDAO or GOOGLE, so translate fails if it is called before that.
   */
  private TranslateStrategy strategy;

  private TranslateManager() {
  }

  private static TranslateManager instance;

  /**
   * Lazily creates the shared manager on first call, and returns the same instance and its
   * strategy afterwards.
   */
  public static TranslateManager getInstance() {
    if (instance == null) {
      instance = new TranslateManager();
    }
    return instance;
  }

  public TranslateStrategy getStrategy() {
    return strategy;
  }

  /**
   * Each call builds a fresh strategy object, and any other sdk type, including null, keeps the
   * previous strategy.
   */
  public void setSdkType(TextTranslateSdkType sdkType) {
    if (TextTranslateSdkType.YOUDAO == sdkType) {
      strategy = new YoudaoTranslateStrategy();
    } else if (TextTranslateSdkType.GOOGLE == sdkType) {
      strategy = new GoogleTranslateStrategy();
    }

  }

  /**
   * The id from LanguageUtil is the target; for example, id 2 maps to English in both strategies.
   */
  public void translate(Context context, String sourceText, OnResultListener listener) {
    Integer systemLangId = LanguageUtil.getLanguageSetting(context);

    getStrategy().translate(sourceText, null, systemLangId, listener);
  }
}
