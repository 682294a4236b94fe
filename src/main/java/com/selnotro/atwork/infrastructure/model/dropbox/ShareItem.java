package com.selnotro.atwork.infrastructure.model.dropbox;

import com.google.gson.annotations.SerializedName;

/**
 * A row of a dropbox's share list: a file shared (with whom and when), or a time-line header
 * that groups the rows by date.
 */
public class ShareItem {

    @SerializedName("id")
    public String shareId;

    @SerializedName("file")
    public Dropbox dropbox;

    @SerializedName("shared_to")
    public String sharedTo;

    @SerializedName("create_time")
    public long shareTime;

    public boolean isTimeLineItem;

    public String timeLine;
}
