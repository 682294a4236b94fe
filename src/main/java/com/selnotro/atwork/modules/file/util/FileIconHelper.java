/*
 * Maps a file kind to a mipmap icon; the message and suffix overloads both reduce to a
 * FileData.FileType and end in the same switch.
 */
package com.selnotro.atwork.modules.file.util;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;

/**
 * The icon a file shows by its kind (word, excel, pdf, image ...).
 */
public class FileIconHelper {

    public static int getFileIconResId(FileData.FileType fileType) {
        // Null and any type the switch doesn't list both get the unknown icon.
        if (null == fileType) {
            return R.mipmap.icon_file_unknown;
        }
        switch (fileType) {
            case File_Image:
            // Gif falls through to share the image icon.
            case File_Gif:
                return R.mipmap.icon_file_image;
            case File_Video:
                return R.mipmap.icon_file_video;
            case File_Audio:
                return R.mipmap.icon_file_audio;
            case File_Word:
                return R.mipmap.icon_file_word;
            case File_Excel:
                return R.mipmap.icon_file_excel;
            case File_Ppt:
                return R.mipmap.icon_file_ppt;
            case File_Pdf:
                return R.mipmap.icon_file_pdf;
            case File_Txt:
                return R.mipmap.icon_file_txt;
            case File_Archive:
                return R.mipmap.icon_file_archive;
            case File_Apk:
                return R.mipmap.icon_file_apk;
            default:
                return R.mipmap.icon_file_unknown;
        }
    }

    public static int getFileIconResId(FileTransferChatMessage message) {
        return getFileIconResId(message.getFileType());
    }

    /**
     * @param suffix the file name's extension without the dot, "" when none
     */
    public static int getFileIconRes(String suffix) {
        // Builds a name so the suffix goes through the same name-based type lookup as real files:
        // "pdf" becomes "file.pdf", and "" becomes "file.".
        return getFileIconResId(FileData.getFileType("file." + suffix));
    }
}
