/*
 * Carries one local file to the file status screen. The object is either read from a page's JSON
 * by the serialized names or filled through setters, and it is handed on as a Parcelable. Through
 * FileStatusInfo its path doubles as the key id, it has no media id, and its file type is derived
 * from the file name. The status starts as DOWNLOADED and progress starts at 0. fileStatus and
 * progress have no serialized names, so Gson uses their field names.
 */
package com.selnotro.atwork.cordova.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;

/**
 * A local file to show in the file status screen (as a page or a download notice asks): its name,
 * path, size and status, and whether forwarding and sharing are offered.
 */
public class OpenFileDetailRequest implements FileStatusInfo {

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("path")
    private String path;

    @SerializedName("file_size")
    private long fileSize;

    /**
     * Both flags start as true, and the public no-arg constructor keeps these initial values for
     * Gson. A JSON object without the flags therefore offers both forwarding and sharing.
     */
    @SerializedName("show_forward")
    private boolean showForward = true;

    @SerializedName("show_share")
    private boolean showShare = true;

    /**
     * Starts as DOWNLOADED because the file is given by a local path.
     */
    private FileStatus fileStatus = FileStatus.DOWNLOADED;

    private int progress;

    public OpenFileDetailRequest() {
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setShowForward(boolean showForward) {
        this.showForward = showForward;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    @Override
    public void setFileStatus(FileStatus fileStatus) {
        this.fileStatus = fileStatus;
    }

    /** A local file is not a chat's file: the chat's rules on forwarding and the like don't apply. */
    @Override
    public boolean needW6sChatFileBehavior() {
        return false;
    }

    /** The "more" actions (forward, save to dropbox) are offered when forwarding is. */
    @Override
    public boolean needActionMore() {
        return showForward;
    }

    @Override
    public String getMediaId() {
        return "";
    }

    @Override
    public String getKeyId() {
        // The path serves as the key, so two requests for the same path share a key.
        return path;
    }

    @Override
    public long getSize() {
        return fileSize;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getName() {
        return fileName;
    }

    @Override
    public FileStatus getFileStatus() {
        return fileStatus;
    }

    @Override
    public FileData.FileType getFileType() {
        // Recomputed from fileName on each call. A later setFileName changes the reported type.
        return FileData.getFileType(fileName);
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order, and the Parcel constructor reads them back in exactly
     * that order, so the two must change together. Each boolean goes as one byte, and the status
     * goes as its enum name, with null kept as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(path);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (showForward ? 1 : 0));
        dest.writeByte((byte) (showShare ? 1 : 0));
        dest.writeString(null == fileStatus ? null : fileStatus.name());
        dest.writeInt(progress);
    }

    protected OpenFileDetailRequest(Parcel in) {
        fileName = in.readString();
        path = in.readString();
        fileSize = in.readLong();
        showForward = in.readByte() != 0;
        showShare = in.readByte() != 0;
        String status = in.readString();
        // valueOf throws IllegalArgumentException when the stored name is not a constant of
        // FileStatus.
        fileStatus = null == status ? null : FileStatus.valueOf(status);
        progress = in.readInt();
    }

    /**
     * Parcelable requires this object to rebuild requests and arrays of requests from a parcel.
     */
    public static final Creator<OpenFileDetailRequest> CREATOR = new Creator<OpenFileDetailRequest>() {
        @Override
        public OpenFileDetailRequest createFromParcel(Parcel in) {
            return new OpenFileDetailRequest(in);
        }

        @Override
        public OpenFileDetailRequest[] newArray(int size) {
            return new OpenFileDetailRequest[size];
        }
    };
}
