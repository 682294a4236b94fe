package com.selnotro.atwork.api.sdk.news.model;

import com.google.gson.annotations.SerializedName;

/** One news item of an organization's feed. */
public class News {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("summary")
    public String summary;

    @SerializedName("url")
    public String url;

    @SerializedName("create_time")
    public long createTime;
}
