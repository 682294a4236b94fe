/*
 * Wraps a Favorite together with the download state of one attached file and exposes it through
 * FileStatusInfo, so shared file code can read and update status, local path and progress. The key
 * id comes from the wrapped favorite's favoriteId. The file type is worked out from the file name
 * on each call rather than stored. Parceling writes the whole Favorite first and then the file
 * fields, and FileCreator reads in that same order, reusing Favorite.CREATOR for the leading part.
 */
package com.w6s.model.favorite

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FavoriteFile(
    @SerializedName("favorite")
    private val favorite: Favorite,
    @Expose
    @SerializedName("media_id")
    private var fileMediaId: String,
    @Expose
    @SerializedName("name")
    private var fileName: String,
    @Expose
    @SerializedName("size")
    private var fileSize: Long,
    @Expose
    private var currentFileStatus: FileStatus?,
    @Expose
    private var filePath: String?,
    @Expose
    private var fileProgress: Int
) : FileStatusInfo {

    override fun getFileStatus(): FileStatus? {
        return currentFileStatus
    }

    override fun getKeyId(): String {
        return favorite.favoriteId
    }

    override fun getFileType(): FileData.FileType {
        return FileData.getFileType(fileName)
    }

    override fun getMediaId(): String {
        return fileMediaId
    }

    override fun getName(): String {
        return fileName
    }

    override fun getPath(): String? {
        return filePath
    }

    override fun getProgress(): Int {
        return fileProgress
    }

    override fun getSize(): Long {
        return fileSize
    }

    override fun setFileStatus(fileStatus: FileStatus?) {
        currentFileStatus = fileStatus
    }

    override fun setPath(path: String?) {
        filePath = path
    }

    override fun setProgress(progress: Int) {
        fileProgress = progress
    }

    override fun needActionMore(): Boolean {
        return true
    }

    override fun needW6sChatFileBehavior(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        favorite.writeToParcel(dest, 0)
        dest.writeString(fileMediaId)
        dest.writeString(fileName)
        dest.writeLong(fileSize)
        // The nullable status is written as a presence flag (1 or 0), followed by the enum
        // constant's name only when the status is present. The reader checks the flag before
        // calling valueOf, so a null status round-trips as null.
        if (currentFileStatus != null) {
            dest.writeInt(1)
            dest.writeString(currentFileStatus!!.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(filePath)
        dest.writeInt(fileProgress)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteFile> = FileCreator()
    }

    class FileCreator : Parcelable.Creator<FavoriteFile> {
        override fun createFromParcel(source: Parcel): FavoriteFile {
            return FavoriteFile(Favorite.CREATOR.createFromParcel(source), source.readString()!!,
                    source.readString()!!, source.readLong(), if (source.readInt() != 0) { FileStatus.valueOf(source.readString()!!) } else null,
                    source.readString(), source.readInt())
        }

        override fun newArray(size: Int): Array<FavoriteFile?> {
            return arrayOfNulls(size)
        }
    }
}
