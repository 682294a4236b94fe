/*
 * Callback that receives translated text; the strategies here pass null when a request fails.
 */
package com.selnotro.translate;

public interface OnResultListener {

  void onResult(String result);

}
