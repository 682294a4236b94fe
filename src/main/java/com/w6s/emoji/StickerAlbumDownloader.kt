/*
 * Downloads one sticker category's zip on a background thread, unpacks it into that category's
 * folder, strips file extensions and registers the category as downloaded. Each task reports
 * progress to the single shared currentViewHolder, but only when that holder's categoryId equals
 * the one of the holder the task started with, and never in silent mode. That shared holder is
 * taken over by each task in onPreExecute and can be rebound with assignViewHolder. On success the
 * caller's handler gets a DONE_WHAT message; on failure the category's status becomes -1.
 */
package com.w6s.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.view.View
import com.selnotro.atwork.api.sdk.ApiUrls
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.AppPathConfig
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ZipUtil
import java.io.File
import java.io.IOException
import java.util.UUID

object StickerAlbumDownloader {

    private const val DONE_WHAT = 0
    private const val ERROR_WHAT = 1

    @JvmStatic
    val errorWhat: Int
        get() = ERROR_WHAT

    @JvmStatic
    val doneWhat: Int
        get() = DONE_WHAT

    /**
     * Shared by every running task; a task updates it only while its categoryId matches that of
     * the task's own holder.
     */
    @JvmStatic
    var currentViewHolder: CategoryPagerAdapter.DownloadViewHolder? = null

    @JvmStatic
    fun startAlbumDownload(context: Context, stickerCategory: StickerCategory, viewHolder: CategoryPagerAdapter.DownloadViewHolder?, handler: Handler?, isSilent: Boolean) {
        // The thread pool lets several albums download at once instead of queuing on AsyncTask's
        // default serial executor.
        AlbumDownloadTask(viewHolder, isSilent, stickerCategory, context, handler).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    @JvmStatic
    fun assignViewHolder(viewHodler: CategoryPagerAdapter.DownloadViewHolder) {
        // Rebinding lets a running task keep drawing progress on a new holder that has the same
        // categoryId.
        currentViewHolder = viewHodler
    }

    /**
     *
     * 显示或隐藏下载时的进度
     */
    @JvmStatic
    fun updateProgressVisibility(visible: Boolean, forViewHolder: CategoryPagerAdapter.DownloadViewHolder?, isSilent: Boolean) {
        // Skipped when no holder is bound, the bound holder shows another category, or the
        // download is silent.
        if (currentViewHolder == null || currentViewHolder?.categoryId != forViewHolder?.categoryId || isSilent) {
            return
        }
        currentViewHolder?.downloadingView?.visibility = if (visible) View.VISIBLE else View.GONE
        currentViewHolder?.unDownloadView?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    @SuppressLint("StaticFieldLeak")
    private class AlbumDownloadTask internal constructor(private val viewHolder: CategoryPagerAdapter.DownloadViewHolder?, private val isSilent: Boolean, private val stickerCategory: StickerCategory, private val context: Context, private val handler: Handler?) : AsyncTask<Void, Double, Boolean>() {


        /**
         * Returns true only after the zip is downloaded, unpacked, renamed and registered; an
         * unsuccessful response or an IOException returns false.
         */
        override fun doInBackground(vararg params: Void): Boolean? {
            val folder = AppPathConfig.getInstance().stickerPath
            val originFilePath = folder + File.separator + stickerCategory.categoryId + ".zip"
            val destFolderPath = AppPathConfig.getInstance().getStickerCategoryPath(stickerCategory.categoryId)
            // A zip left over from an earlier run is removed so only the fresh download is
            // unpacked.
            if (FileUtil.isFileExist(originFilePath)) {
                FileUtil.deleteFile(originFilePath)
            }
            val url = String.format(ApiUrls.getInstance().stickerAlbumZipUrl, stickerCategory.categoryId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))
            val saveFilePath = folder + stickerCategory.categoryId + ".zip.tmp"
            // The listener turns the byte counts into a percentage for onProgressUpdate.
            val netResponse = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(UUID.randomUUID().toString(), url, DownloadProgressListener(this@AlbumDownloadTask), saveFilePath, false)
            if (netResponse.isSuccess) {
                try {
                    // The old folder is cleared and recreated so no stickers from a previous
                    // version remain beside the new ones.
                    FileUtil.delete(destFolderPath, true)
                    File(destFolderPath).mkdirs()
                    // The temporary download becomes the .zip path that is unpacked, and the
                    // temporary file is then removed.
                    FileUtil.copyFile(saveFilePath, originFilePath)
                    FileUtil.delete(saveFilePath, true)
                    ZipUtil.unZip(originFilePath, destFolderPath, true)
                    // the sticker viewer reads a sticker by its name before the first dot: "blink" for "blink.gif"
                    File(destFolderPath).listFiles()?.filter { it.isFile }?.forEach { it.renameTo(File(it.parentFile, it.name.split(".")[0])) }
                    // Registered only after every file is unpacked and renamed.
                    StickerStoreHolder.getInstance().addDownloadedCategory(stickerCategory)
                    if (FileUtil.isFileExist(originFilePath)) {
                        FileUtil.deleteFile(originFilePath)
                    }
                    return true
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            // mark the category as failed to download
            stickerCategory.status = -1
            return false
        }

        private fun showResult(result: Boolean) {
            if (!result) {
                // A failed download switches the holder back to its not-downloaded view.
                updateProgressVisibility(false, viewHolder, isSilent)
                return
            }
            if (currentViewHolder != null) {
                if (currentViewHolder?.categoryId == viewHolder?.categoryId) {
                    if (!isSilent) {
                        currentViewHolder?.downloadingView?.visibility = View.VISIBLE
                        // The last progress update can be below 100, so completion is drawn
                        // explicitly.
                        currentViewHolder?.progressText?.text = StringBuilder().append(100).append("%").toString()
                        currentViewHolder?.progressBar?.progress = 100
                    }
                }
            }
            handler?.obtainMessage(DONE_WHAT)?.sendToTarget()
        }

        override fun onProgressUpdate(vararg values: Double?) {
            // For example, 512 of 2048 bytes gives 25.0 and is shown as 25%.
            val percentage = values[0]?.toInt()
            stickerCategory.progress = percentage ?: 0
            if (currentViewHolder != null) {
                if (currentViewHolder?.categoryId == viewHolder?.categoryId) {
                    if (!isSilent) {
                        currentViewHolder?.downloadingView?.visibility = View.VISIBLE
                        currentViewHolder?.progressText?.text = StringBuilder().append(percentage).append("%").toString()
                        currentViewHolder?.progressBar?.progress = percentage ?: 0
                    }
                }
            }
        }

        override fun onPostExecute(result: Boolean?) {
            // doInBackground only returns true or false, so the non-null assertion holds.
            showResult(result!!)
        }

        override fun onPreExecute() {
            // Claims the shared holder before any progress arrives, so the first update finds a
            // matching category.
            currentViewHolder = viewHolder
            updateProgressVisibility(true, viewHolder, isSilent)
        }

        internal class DownloadProgressListener(private val out: AlbumDownloadTask) : MediaCenterHttpURLConnectionUtil.MediaProgressListener {

            override fun progress(parsedSize: Double, totalSize: Double) {
                // onProgressUpdate reads values[0] as the percentage done.
                out.publishProgress(parsedSize * 100 / totalSize, totalSize)
            }
        }
    }
}
