package com.selnotro.atwork.infrastructure.model.file;

/** An audio file found on the device. */
public class AudioItem {

    public String path;

    public String title;

    public long size;
}
