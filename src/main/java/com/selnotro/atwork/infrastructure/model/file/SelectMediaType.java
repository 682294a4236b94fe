package com.selnotro.atwork.infrastructure.model.file;

/** What the media picker offers: pictures, videos, or both. */
public enum SelectMediaType {
    IMAGE, VIDEO
}
