// Stand-in for the Youdao translation SDK, which no registry serves. The translation
// server can't be had: every lookup ends in onError with TranslateErrorCode.HTTP_REQUEST_ERROR.
package com.youdao.sdk.ydonlinetranslate;

public enum TranslateErrorCode {
    HTTP_REQUEST_ERROR
}
