package com.selnotro.atwork.biz.file.support

import com.selnotro.atwork.infrastructure.model.file.FileData

/** Whether a file of a kind may be kept in the dropbox: any kind the app knows. */
object DropboxSaveChecker {

    fun isSupported(fileType: FileData.FileType?): Boolean =
        null != fileType && FileData.FileType.File_Unknown != fileType
}
