/*
 * Posts download progress and completion notifications and opens a downloaded file after its
 * encryption check. Both notifications use requestCode as the notification id, so the success
 * notice replaces the progress notice of the same download. Tapping the success notice opens
 * TransparentHandleCommonFileActivity. checkFileEncryption passes a FileOpenListener to
 * EncryptManager, and its onFinish sends images and GIFs to the media preview and all other files
 * to the file detail screen.
 */
package com.selnotro.atwork.manager.download

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptHelper
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptManager
import com.selnotro.atwork.cordova.plugin.model.OpenFileDetailRequest
import com.selnotro.atwork.manager.BaseNotificationManager
import com.selnotro.atwork.manager.NotificationBuilder
import com.selnotro.atwork.modules.bing.fragment.CommonFileStatusFragment
import com.selnotro.atwork.modules.common.activity.TransparentHandleCommonFileActivity
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity

import android.content.Intent

import java.io.File

object DownloadNotificationManager : BaseNotificationManager() {

    /**
     * maxSize and currentSize drive a determinate bar, e.g. maxSize 200 and currentSize 50 shows
     * it a quarter full.
     */
    fun showDownloadingNotification(context: Context, requestCode: Int, maxSize: Int, currentSize: Int, filePath: String) {
        // The title is only the file name, so downloads of files with the same name differ only by
        // requestCode.
        val notificationKey: String = FileUtil.getFileName(filePath)
        val builder: NotificationBuilder = NotificationBuilder(context)
        builder.setAutoCancel(false)
        // Ongoing and not auto-cancelled, so the user cannot swipe it away while the download
        // runs.
        builder.setOngoing(true)
        builder.setContentTitle(notificationKey)

        // API 21 and above uses the small notice icon, while older versions use the app logo.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.mipmap.icon_notice_small)
        } else {
            builder.setSmallIcon(R.mipmap.icon_logo)
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo))
        builder.setContentText(context.getString(R.string.downloading_state))

        // Notification channels exist only from Android O, so older versions skip the channel id.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            builder.setChannelId(CHANNEL_ID)
        }

        builder.setProgress(maxSize, currentSize, false)
        val notification = builder.build()
        val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each progress call posts under the same id and so updates one notification instead of
        // stacking new ones.
        notificationManager.notify(requestCode, notification)
    }

    fun showDownloadSuccessNotification(context: Context, requestCode: Int, filePath: String, url: String) {
        val notificationKey: String = FileUtil.getFileName(filePath)
        processDownloadSuccess(requestCode)

        val intent: Intent = TransparentHandleCommonFileActivity.getIntent(context, requestCode, filePath, url)

        // Each requestCode gets its own PendingIntent, so FLAG_UPDATE_CURRENT only replaces extras
        // of a notice with the same code.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationBuilder(context)
        // Auto-cancel removes the notice once the user taps it.
        builder.setAutoCancel(true)
        builder.setContentTitle(notificationKey)

        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.mipmap.icon_notice_small)
        } else {
            builder.setSmallIcon(R.mipmap.icon_logo)
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo))
        builder.setContentText(context.getString(R.string.file_transfer_status_download_success))

        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            builder.setChannelId(CHANNEL_ID)
        }

        builder.setContentIntent(pendingIntent)

        val notification = builder.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same id as the progress notice, so it takes that notice's place.
        notificationManager.notify(requestCode, notification)
    }

    /**
     * The file type is chosen from the constructor path, while the file actually opened is the one
     * passed to onFinish.
     */
    private class FileOpenListener(private val path: String) : EncryptHelper.OnCheckFileEncryptedListener {

        override fun onFinish(filePath: String) {
            val type = FileData.getFileType(path)
            when(type) {
                FileData.FileType.File_Image, FileData.FileType.File_Gif -> {
                    val selectImage: ArrayList<MediaItem> = ArrayList<MediaItem>()
                    val item = ImageItem()
                    item.filePath = filePath
                    selectImage.add(item)

                    // Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK
                    // because no Activity is available here.
                    val intent = MediaPreviewActivity.getIntent(BaseApplicationLike.baseContext, MediaPreviewActivity.FromAction.IMAGE_SELECT)
                    intent.putExtra("fromCordova", true)
                    intent.putExtra("showImages", selectImage)
                    // CLEAR_TOP brings back an existing preview instance and drops the activities
                    // above it.
                    intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplicationLike.baseContext.startActivity(intent)
                }

                else -> {
                    // Every non-image type gets a detail request with forward and share hidden,
                    // marked DOWNLOADED.
                    val file = File(filePath)

                    val openFileDetailRequest = OpenFileDetailRequest()
                    openFileDetailRequest.setFileName(file.name)
                    openFileDetailRequest.setPath(file.path)
                    // File.length() returns 0 when the file does not exist, so a missing file
                    // shows a size of zero.
                    openFileDetailRequest.setFileSize(file.length())
                    openFileDetailRequest.setShowForward(false)
                    openFileDetailRequest.setShowShare(false)
                    openFileDetailRequest.setFileStatus(FileStatus.DOWNLOADED)

                    CommonFileStatusFragment.openFileDetail(openFileDetailRequest)
                }
            }
        }
    }

    fun checkFileEncryption(path: String){

        // A fresh listener for each call keeps each check's path apart.
        EncryptManager.getInstance().checkFileEncrypted(path, false, FileOpenListener(path))
    }
}
