package com.selnotro.atwork.infrastructure.model.file;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

/**
 * A file picked to send or kept in the recent-files list: its name, path, size, date and kind.
 * Two records of the same path are the same file.
 */
public class FileData implements Serializable {

    public String title;

    public String filePath;

    public long size;

    /** Last modified time, ms. */
    public long date;

    public FileType fileType = FileType.File_Unknown;

    /** Set when the file was already uploaded, so it need not be uploaded again. */
    public String mediaId;

    public boolean isSelect;

    public String getMediaId() {
        return mediaId;
    }

    /** A record of the file at path: its name, size, date and kind. */
    public static FileData fromPath(String path) {
        File file = new File(path);
        FileData fileData = new FileData();
        fileData.filePath = path;
        fileData.title = file.getName();
        fileData.size = file.length();
        fileData.date = file.lastModified();
        fileData.fileType = getFileType(fileData.title);
        return fileData;
    }

    /** The kind of a file by its name's extension, case-insensitive; File_Unknown without one. */
    public static FileType getFileType(String fileName) {
        if (null == fileName || !fileName.contains(".")) {
            return FileType.File_Unknown;
        }
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "gif":
                return FileType.File_Gif;
            case "jpg": case "jpeg": case "png": case "bmp": case "webp":
                return FileType.File_Image;
            case "mp4": case "3gp": case "mov": case "avi": case "mkv": case "rmvb": case "wmv":
                return FileType.File_Video;
            case "mp3": case "amr": case "wav": case "aac": case "m4a": case "ogg": case "flac":
                return FileType.File_Audio;
            case "doc": case "docx":
                return FileType.File_Word;
            case "xls": case "xlsx":
                return FileType.File_Excel;
            case "ppt": case "pptx":
                return FileType.File_Ppt;
            case "pdf":
                return FileType.File_Pdf;
            case "txt": case "log":
                return FileType.File_Txt;
            case "zip": case "rar": case "7z": case "tar": case "gz":
                return FileType.File_Archive;
            case "apk":
                return FileType.File_Apk;
            default:
                return FileType.File_Unknown;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileData)) {
            return false;
        }
        String other = ((FileData) o).filePath;
        return null == filePath ? null == other : filePath.equals(other);
    }

    @Override
    public int hashCode() {
        return null == filePath ? 0 : filePath.hashCode();
    }

    /** A kind of file: its short name and the MIME type a viewer opens it with. */
    public enum FileType {
        File_Image("image", "image/*"), File_Gif("gif", "image/gif"), File_Video("video", "video/*"),
        File_Audio("audio", "audio/*"), File_Word("word", "application/msword"),
        File_Excel("excel", "application/vnd.ms-excel"), File_Ppt("ppt", "application/vnd.ms-powerpoint"),
        File_Pdf("pdf", "application/pdf"), File_Txt("txt", "text/plain"),
        File_Archive("archive", "application/zip"), File_Apk("apk", "application/vnd.android.package-archive"),
        File_Unknown("unknown", "*/*");

        private final String string;
        private final String mimeType;

        FileType(String string, String mimeType) {
            this.string = string;
            this.mimeType = mimeType;
        }

        public String getString() {
            return string;
        }

        /** The MIME type to open such a file with. */
        public String getFileType() {
            return mimeType;
        }
    }
}
