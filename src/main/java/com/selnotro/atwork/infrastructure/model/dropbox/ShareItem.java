package com.selnotro.atwork.infrastructure.model.dropbox;

/**
 * A row of a dropbox's share list: a file shared (with whom and when), or a time-line header
 * that groups the rows by date.
 */
public class ShareItem {

    public String shareId;

    public Dropbox dropbox;

    public String sharedTo;

    public long shareTime;

    public boolean isTimeLineItem;

    public String timeLine;
}
