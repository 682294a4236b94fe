// Stand-in for the Youdao translation SDK, which no registry serves. The translation
// server can't be had: every lookup ends in onError with TranslateErrorCode.HTTP_REQUEST_ERROR.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.Translate;

public interface TranslateListener {
    void onResult(Translate result, String input);

    void onError(TranslateErrorCode error);
}
