/*
 * Builds the JSON body for a feedback submission: the static factory fills every field, taking the
 * device model and OS release from android.os.Build and the rest from its arguments, and Gson
 * writes each field under its annotated key.
 */
package com.selnotro.atwork.api.sdk.setting.feedback;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequest {
    @SerializedName("name")
    public String a;

    @SerializedName("feedback")
    public String b;

    @SerializedName("device")
    public String c;

    @SerializedName("system_version")
    public String d;

    @SerializedName("product_version")
    public String e;

    public FeedbackRequest() {
    }

    public static FeedbackRequest create(String feedbackContent, String productVersion, String userName) {
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        // Only the feedback text is trimmed; a null feedbackContent throws NullPointerException
        // here.
        feedbackRequest.b = feedbackContent.trim();
        feedbackRequest.c = Build.MODEL;
        feedbackRequest.d = android.os.Build.VERSION.RELEASE;
        feedbackRequest.e = productVersion;
        feedbackRequest.a = userName;

        return feedbackRequest;
    }
}
