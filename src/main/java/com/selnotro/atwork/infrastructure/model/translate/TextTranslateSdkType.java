package com.selnotro.atwork.infrastructure.model.translate;

/** The translation service a text is translated with. */
public enum TextTranslateSdkType {
    YOUDAO, GOOGLE
}
