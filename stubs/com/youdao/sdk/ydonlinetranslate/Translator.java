// Stand-in for the Youdao translation SDK, which no registry serves. The translation
// server can't be had: every lookup ends in onError with TranslateErrorCode.HTTP_REQUEST_ERROR.
package com.youdao.sdk.ydonlinetranslate;

public class Translator {
    private final TranslateParameters parameters;

    private Translator(TranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator(parameters);
    }

    public void lookup(String input, TranslateListener listener) {
        listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR);
    }
}
