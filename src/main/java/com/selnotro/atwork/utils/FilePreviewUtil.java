package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.file.FileData;

import java.io.File;

/** Which files can be previewed, and opening one that is on the phone. */
public final class FilePreviewUtil {

    private FilePreviewUtil() {
    }

    /** Documents the server turns into page images: office files, PDF and text. */
    public static boolean isOnlinePreviewSupported(FileData.FileType fileType) {
        return FileData.FileType.File_Word == fileType || FileData.FileType.File_Excel == fileType
                || FileData.FileType.File_Ppt == fileType || FileData.FileType.File_Pdf == fileType
                || FileData.FileType.File_Txt == fileType;
    }

    /** A file of a kind some app on the phone opens (not an installer, not unknown). */
    public static boolean isLocalPreviewSupported(String path) {
        FileData.FileType fileType = FileData.getFileType(null == path ? null : new File(path).getName());
        return FileData.FileType.File_Unknown != fileType && FileData.FileType.File_Apk != fileType;
    }

    public static boolean openLocalPreview(Context context, String path) {
        return IntentUtil.openFile(context, path, FileData.getFileType(new File(path).getName()).getFileType());
    }
}
