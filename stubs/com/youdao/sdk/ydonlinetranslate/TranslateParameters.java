// Stand-in for the Youdao translation SDK, which no registry serves. The translation
// server can't be had: every lookup ends in onError with TranslateErrorCode.HTTP_REQUEST_ERROR.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

public class TranslateParameters {
    final Language from;
    final Language to;

    private TranslateParameters(Language from, Language to) {
        this.from = from;
        this.to = to;
    }

    public static class Builder {
        private Language from = Language.AUTO;
        private Language to = Language.AUTO;

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public TranslateParameters build() {
            return new TranslateParameters(from, to);
        }
    }
}
