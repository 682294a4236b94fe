/*
 * Models a file attached to a bing message. It is built either from a local file about to be sent
 * (fromFileData, fromPath) or from the decoded JSON map of a received message (fromMap,
 * listFromMap). The Gson fields carry the server keys, while fileStatus and progress track the
 * transfer on this device. The chat file and media interfaces are served by reading these fields,
 * with the file type worked out from the file name. It can also be passed between Android
 * components as a Parcelable, though only some fields survive that trip.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.bing;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BingAttachment implements FileStatusInfo, BingMediaFollow, Parcelable {

    @SerializedName("media_id")
    @Expose
    public String mediaId;

    @Expose
    public String path;

    @SerializedName("name")
    @Expose
    public String fileName;

    @SerializedName("digest")
    @Expose
    public String digest;

    @SerializedName("size")
    @Expose
    public long size;

    @SerializedName("file_type")
    @Expose
    public String fileType;

    @Expose
    public FileStatus fileStatus = FileStatus.NOT_DOWNLOAD;

    @Expose
    public int progress;

    /**
     * Local key for a file that is still being sent. It has no Gson annotation and is not written
     * to the parcel, so it is lost on both paths.
     */
    public String localId;

    public BingAttachment() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. path and localId are not in the
     * parcel, so they stay null after a round trip.
     */
    protected BingAttachment(Parcel in) {
        mediaId = in.readString();
        fileName = in.readString();
        digest = in.readString();
        size = in.readLong();
        fileType = in.readString();
        int tmpFileStatus = in.readInt();
        // -1 stands for a null status. Any other value is an ordinal into FileStatus, so writer
        // and reader must share the same enum order.
        fileStatus = tmpFileStatus == -1 ? null : FileStatus.values()[tmpFileStatus];
        progress = in.readInt();
    }

    public static final Creator<BingAttachment> CREATOR = new Creator<BingAttachment>() {
        @Override
        public BingAttachment createFromParcel(Parcel in) {
            return new BingAttachment(in);
        }

        @Override
        public BingAttachment[] newArray(int size) {
            return new BingAttachment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean needW6sChatFileBehavior() {
        return true;
    }

    @Override
    public boolean needActionMore() {
        return true;
    }

    @Override
    public String getMediaId() {
        return this.mediaId;
    }

    /**
     * Prefers localId whenever it has non-blank text, so a file being sent keeps a stable key
     * before mediaId exists. Otherwise it returns mediaId, which may itself be null.
     */
    @Override
    public String getKeyId() {
        if(!StringUtils.isBlank(this.localId)) {
            return this.localId;
        }

        return this.mediaId;
    }

    @Override
    public String getTitle() {
        return this.fileName;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public String getContent() {
        // The size as decimal text, so a size of 2048 gives "2048".
        return "" + this.size;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public String getName() {
        return this.fileName;
    }

    @Override
    public FileStatus getFileStatus() {
        return this.fileStatus;
    }

    @Override
    public void setFileStatus(FileStatus fileStatus) {
        this.fileStatus = fileStatus;
    }

    @Override
    public FileData.FileType getFileType() {
        return FileData.getFileType(this.fileName);
    }

    @Override
    public void setPath(String path) {
            this.path = path;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int getProgress() {
        return this.progress;
    }

    public boolean isImageOrGif() {
        FileData.FileType fileType = getFileType();

        return FileData.FileType.File_Image == fileType || FileData.FileType.File_Gif == fileType;
    }

    public boolean isGif() {

        FileData.FileType fileType = getFileType();

        return FileData.FileType.File_Gif == fileType;
    }

    /**
     * Starts as SENDING with progress 0 and no mediaId, so getKeyId falls back to localId until a
     * media id is assigned.
     */
    public static BingAttachment fromFileData(FileData fileData) {
        BingAttachment result = new BingAttachment();
        result.fileStatus = FileStatus.SENDING;
        result.progress = 0;

        result.fileName = fileData.title;
        result.size = fileData.size;
        // Stored as the enum's text form, and the enum is chosen from the file name alone.
        result.fileType = FileData.getFileType(result.fileName).toString();

        result.path = fileData.filePath;

        return result;
    }

    public static BingAttachment fromPath(String path) {
        BingAttachment attachment = new BingAttachment();
        attachment.fileStatus = FileStatus.SENDING;
        attachment.progress = 0;
        // Both name and size are read through FileUtil from the given path.
        attachment.fileName =  FileUtil.getFileName(path);
        attachment.size =  FileUtil.getFileSize(path);
        attachment.fileType = FileData.getFileType(attachment.fileName).toString();

        attachment.path = path;

        return attachment;
    }

    /**
     * The value must be a Gson LinkedTreeMap, otherwise the cast throws ClassCastException.
     * fileStatus keeps its default NOT_DOWNLOAD and progress stays 0 for a received file.
     */
    public static BingAttachment fromMap(Object value) {
        LinkedTreeMap map = (LinkedTreeMap) value;
        BingAttachment result = new BingAttachment();
        result.mediaId = (String) map.get("media_id");
        result.fileName = (String) map.get("name");
        result.digest = (String) map.get("digest");
        result.size = ChatPostMessage.getLong(map, "size");
        result.fileType = (String) map.get("file_type");

        return result;
    }

    /**
     * A null value gives an empty list, never null. Every element must be a map, otherwise the
     * cast throws ClassCastException.
     */
    public static List<BingAttachment> listFromMap(Object value) {
        List<BingAttachment> result = new ArrayList<>();
        if (null == value) {
            return result;
        }

        List list = (List) value;
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Map map = (Map) iter.next();
            result.add(fromMap(map));
        }

        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(fileName);
        dest.writeString(digest);
        dest.writeLong(size);
        dest.writeString(fileType);
        // Writes the same -1 sentinel for a null status that the parcel constructor checks for.
        dest.writeInt(this.fileStatus == null ? -1 : this.fileStatus.ordinal());
        dest.writeInt(progress);
    }
}
