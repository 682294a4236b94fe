package com.selnotro.atwork.cordova.plugin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a page, or a screen, asks of the file picker: one file or several, and how many at most.
 */
public class ChooseFilesRequest implements Serializable {

    @SerializedName("multi_select")
    public boolean multiSelect;

    @SerializedName("file_limit")
    public FileLimit fileLimit = new FileLimit();

    public static class FileLimit implements Serializable {

        /** -1: no limit. */
        @SerializedName("max_count")
        public int maxCount = -1;
    }
}
