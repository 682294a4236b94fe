/*
 * Describes one dropbox entry as the server sends it in JSON, plus the state kept only on the
 * device: local path, upload status, validity and list-row kinds. convertFromMessage builds an
 * entry from a chat message so that its file can be saved to a dropbox. writeToParcel and the
 * Parcel constructor carry an entry between Android components, and compareTo orders entries by
 * name. The nested enums give the owner kind, a coarse file kind mapped from FileData.FileType,
 * and the upload state.
 */
package com.selnotro.atwork.infrastructure.model.dropbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;

/**
 * A file or folder in a dropbox (cloud drive): of a user, a discussion or an organization
 * (sourceType and sourceId). The list also shows rows that are no files: time-line headers and
 * labels.
 */
public class Dropbox implements Parcelable, Comparable<Dropbox> {

    @SerializedName("id")
    public String fileId;

    @SerializedName("parent")
    public String parentId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("source_type")
    public SourceType sourceType;

    @SerializedName("source")
    public String sourceId;

    @SerializedName("name")
    public String fileName;

    @SerializedName("size")
    public long fileSize;

    @SerializedName("media_id")
    public String mediaId;

    /**
     * Gson keeps this default when the JSON has no "type" key, because the class has a no-argument
     * constructor.
     */
    @SerializedName("type")
    public DropboxFileType fileType = DropboxFileType.File;

    @SerializedName("is_dir")
    public boolean directory;

    @SerializedName("creator_name")
    public String creatorName;

    @SerializedName("last_modify_time")
    public long lastModifyTime;

    @SerializedName("expired_time")
    public long expiredTime;

    /** Where the file is kept on this device, once downloaded. */
    public String localPath;

    /**
     * Starts as Success, so an entry made with the no-argument constructor counts as uploaded
     * unless this is set otherwise.
     */
    public UploadStatus uploadStatus = UploadStatus.Success;

    /** Still on the server (not expired, not failed). */
    public boolean valid = true;

    /** A time-line header row rather than a file. */
    public boolean isTimeline;

    public String timeline;

    /** A label row rather than a file. */
    public boolean isLabel;

    public String labelText;

    public Dropbox() {
    }

    /** A dropbox entry for saving the file a chat message carries (file, image or video). */
    public static Dropbox convertFromMessage(Context context, ChatPostMessage message) {
        Dropbox dropbox = new Dropbox();
        // domainId is the only field taken for every message kind. A message that is none of the
        // three kinds below yields an entry with just domainId and the default File type.
        dropbox.domainId = message.mFromDomain;
        if (message instanceof FileTransferChatMessage) {
            FileTransferChatMessage file = (FileTransferChatMessage) message;
            dropbox.fileName = file.name;
            dropbox.fileSize = file.size;
            dropbox.mediaId = file.mediaId;
            dropbox.localPath = file.filePath;
            dropbox.fileType = DropboxFileType.fromFileType(file.getFileType());
        } else if (message instanceof ImageChatMessage) {
            ImageChatMessage image = (ImageChatMessage) message;
            // The name is built from the delivery id. For example, delivery id "d1" gives "d1.gif"
            // for a GIF and "d1.jpg" for any other image.
            dropbox.fileName = message.deliveryId + (image.isGif ? ".gif" : ".jpg");
            dropbox.fileSize = image.info.size;
            // The full-size image's media id is used when the message has one; otherwise the
            // message's mediaId is used.
            dropbox.mediaId = image.hasFullImg() ? image.fullMediaId : image.mediaId;
            dropbox.localPath = image.fullImgPath;
            dropbox.fileType = DropboxFileType.Image;
        } else if (message instanceof MicroVideoChatMessage) {
            MicroVideoChatMessage video = (MicroVideoChatMessage) message;
            // Unlike the file and image branches, this branch takes no localPath for a video, so
            // localPath stays null.
            dropbox.fileName = message.deliveryId + ".mp4";
            dropbox.fileSize = video.size;
            dropbox.mediaId = video.mediaId;
            dropbox.fileType = DropboxFileType.Video;
        }
        return dropbox;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(parentId);
        dest.writeString(domainId);
        // Each enum field is written as its ordinal, with -1 for null. The constructor maps -1
        // back to null and any other number through values(), so both sides must agree on the
        // order of the constants.
        dest.writeInt(null == sourceType ? -1 : sourceType.ordinal());
        dest.writeString(sourceId);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeString(mediaId);
        dest.writeInt(null == fileType ? -1 : fileType.ordinal());
        dest.writeByte(directory ? (byte) 1 : 0);
        dest.writeString(creatorName);
        dest.writeLong(lastModifyTime);
        dest.writeLong(expiredTime);
        // The fields valid, isTimeline, timeline, isLabel and labelText are not written. A copy
        // read from the parcel therefore has their field defaults: valid is true, the booleans are
        // false and the strings are null.
        dest.writeString(localPath);
        dest.writeInt(null == uploadStatus ? -1 : uploadStatus.ordinal());
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A change to either method's
     * order or set of fields must be made in the other as well.
     */
    protected Dropbox(Parcel in) {
        fileId = in.readString();
        parentId = in.readString();
        domainId = in.readString();
        int source = in.readInt();
        sourceType = -1 == source ? null : SourceType.values()[source];
        sourceId = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        mediaId = in.readString();
        int type = in.readInt();
        fileType = -1 == type ? null : DropboxFileType.values()[type];
        directory = 0 != in.readByte();
        creatorName = in.readString();
        lastModifyTime = in.readLong();
        expiredTime = in.readLong();
        localPath = in.readString();
        int upload = in.readInt();
        uploadStatus = -1 == upload ? null : UploadStatus.values()[upload];
    }

    public static final Parcelable.Creator<Dropbox> CREATOR = new Parcelable.Creator<Dropbox>() {
        @Override
        public Dropbox createFromParcel(Parcel source) {
            return new Dropbox(source);
        }

        @Override
        public Dropbox[] newArray(int size) {
            return new Dropbox[size];
        }
    };

    /** Whose dropbox it is. */
    public enum SourceType {
        User, Discussion, Organization
    }

    /** What kind of file, for sorting the dropbox by type. */
    public enum DropboxFileType {
        File, Image, Video, Audio, Archive, Application, Other;

        public static DropboxFileType fromFileType(FileData.FileType type) {
            if (null == type) {
                return Other;
            }
            switch (type) {
                case File_Image:
                case File_Gif:
                    return Image;
                case File_Video:
                    return Video;
                case File_Audio:
                    return Audio;
                case File_Archive:
                    return Archive;
                case File_Apk:
                    return Application;
                // Kinds not listed above fall to File: Word, Excel, Ppt, Pdf, Txt and Unknown.
                // GIFs and still images both map to Image.
                default:
                    return File;
            }
        }
    }

    /** Whether the upload of a local file to the dropbox is running, done or failed. */
    public enum UploadStatus {
        Uploading, Success, Fail
    }

    /** By name, case ignored: folders and files as a name-sorted list shows them. */
    @Override
    public int compareTo(Dropbox other) {
        // String.valueOf turns a null name into the text "null", so an entry without a name sorts
        // as if it had that name instead of throwing. Case is ignored, so "apple" comes before
        // "Banana".
        return String.valueOf(fileName).compareToIgnoreCase(String.valueOf(other.fileName));
    }
}
