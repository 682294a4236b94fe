package com.selnotro.atwork.infrastructure.model.translate;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** The translation shown under a text message: its result, which service made it and its state. */
public class TextTranslateStatus implements Serializable {

    @Expose
    public String mResult;

    @Expose
    public TextTranslateSdkType mTranslateSdk;

    @Expose
    public String mTranslateSdkLabel;

    @Expose
    public boolean mVisible;

    @Expose
    public boolean mTranslating;
}
