/*
 * Contract each translation backend implements: init with a key first, then translate between
 * numeric language ids.
 */
package com.selnotro.translate;

import android.content.Context;

public interface TranslateStrategy {

  void translate(String text, Integer from, Integer to, OnResultListener listener);

  void init(Context context, String apiKey);
}
