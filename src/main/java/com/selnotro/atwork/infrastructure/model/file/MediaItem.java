package com.selnotro.atwork.infrastructure.model.file;

import java.io.Serializable;

/**
 * A picture or video picked from the device: its file, its MIME type and whether it is ticked in
 * the picker. Handed between screens as a Serializable extra.
 */
public abstract class MediaItem implements Serializable {

    public String filePath;

    /** The MIME type, e.g. "image/gif" or "video/mp4". */
    public String type;

    public String title;

    /** Bytes. */
    public long size;

    public boolean isSelected;
}
