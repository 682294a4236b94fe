package com.selnotro.atwork.infrastructure.model.translate;

public enum TextTranslateSdkType {
    YOUDAO, GOOGLE;
}
