/*
 * Holds the options for one media transfer as public fields, filled through chained setters that
 * each store one value and return the same builder. Instances come only from create() or its alias
 * newBuilder(), because the constructor is private. timeoutMillis is seeded from the domain
 * settings when the builder is made, autoStart starts true, and every other field starts null or
 * false. Three alias setters write into fields under other names, so a field such as tag can be
 * set by two different setters.
 */
package com.selnotro.atwork.api.sdk.net.media;

import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;

public class MediaDownloadBuilder {


    /**
     * Read once, when this builder is constructed, so a later change to the domain timeout does
     * not reach builders that already exist; setTimeoutMillis overrides it.
     */
    public long timeoutMillis = DomainSettingsManager.getInstance().getTimeoutMillis();

    public String url;

    public String localPath;

    public String mimeType;

    public boolean showProgress;

    public MediaCenterHttpURLConnectionUtil.MediaProgressListener progressListener;

    public String tag;

    /**
     * The only option that starts on; resumable, useCache and showProgress all start false.
     */
    public boolean autoStart = true;

    public boolean resumable;

    public boolean useCache;

    public String fileId;

    public String thumbnailPath;

    private MediaDownloadBuilder(){

    }

    public static MediaDownloadBuilder create() {
        return new MediaDownloadBuilder();
    }


    public static MediaDownloadBuilder newBuilder() {
        return create();
    }

    /** An upload keeps its type in thumbnailPath, its message id in tag and its file in mimeType. */
    public MediaDownloadBuilder setUploadType(String uploadType) {
        // Shares thumbnailPath with setThumbnailPath, and setMsgId and setFilePath likewise share
        // tag and mimeType with setTag and setMimeType, so whichever setter of a pair is called
        // last wins.
        return setThumbnailPath(uploadType);
    }

    public MediaDownloadBuilder setMsgId(String msgId) {
        return setTag(msgId);
    }

    public MediaDownloadBuilder setFilePath(String filePath) {
        return setMimeType(filePath);
    }

    public MediaDownloadBuilder setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public MediaDownloadBuilder setUrl(String url) {
        this.url = url;
        return this;
    }


    public MediaDownloadBuilder setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public MediaDownloadBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public MediaDownloadBuilder setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }


    public MediaDownloadBuilder setProgressListener(MediaCenterHttpURLConnectionUtil.MediaProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public MediaDownloadBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public MediaDownloadBuilder setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }


    public MediaDownloadBuilder setResumable(boolean resumable) {
        this.resumable = resumable;
        return this;
    }

    public MediaDownloadBuilder setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public MediaDownloadBuilder setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
        return this;
    }

    public MediaDownloadBuilder setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }
}
