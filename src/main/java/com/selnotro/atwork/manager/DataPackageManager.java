/*
 * Prepares a light app's zipped data package on a background executor and reports the outcome to a
 * listener. The background task either unzips a zip already kept under the user's app data
 * directory, or downloads it into the download directory, moves it into a freshly emptied app data
 * directory and unzips it there. In both paths the index HTML loaded from the unzipped directory
 * is saved through AppSharedStore. onSuccess or onError then runs on the main thread, depending on
 * whether every step of the chosen path completed.
 */
package com.selnotro.atwork.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import thread.pool.AsyncTaskExecutor;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.AppSharedStore;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.infrastructure.utils.AppPathUtil;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class DataPackageManager {

    @SuppressLint("StaticFieldLeak")
    public static void loadDataPackage(final Context context, final LightApp lightApp, final OnLoadDataListener onLoadDataListener) {
        // onStart runs on the caller's thread before the task is even queued, so it always comes
        // before onSuccess or onError.
        onLoadDataListener.onStart();

        new AsyncTask<Void, Void, Boolean>(){
            @Override
            protected Boolean doInBackground(Void... params) {
                String userId = AppSettings2.getInstance().getLoginUserId(context);
                final String appRoot = AppPathConfig.getInstance().getAppDataDir(userId, lightApp.appId);
                // The zip is keyed by release: release "12" gives appRoot + "12.zip", so a new
                // release finds no file and takes the download branch.
                final String targetFilePath = appRoot + lightApp.release + ".zip";
                String targetDirPath = AppPathUtil.getAppUnzipDir(context, lightApp);

                // Stays false unless the chosen branch finishes; an IOException from unzip or
                // copy, or a failed download, leaves it false.
                Boolean result = false;
                // use the locally stored package if present, otherwise download it first
                if (FileUtil.isExist(targetFilePath)) {
                    try {
                        ZipUtil.unzip(targetFilePath, targetDirPath, true);

                        AppSharedStore.saveIndexHtml(context, lightApp, AppManager.getInstance().loadIndexHtml(targetDirPath));

                        result = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    final String url = String.format(ApiUrls.getInstance().getDataPackageUrl(), lightApp.release, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
                    final String mediaCenterUrl = AppPathConfig.getInstance().getDownloadDir(userId) + lightApp.release + ".zip";

                    // A fresh random UUID identifies each download request, so repeated calls
                    // never share an id.
                    if(MediaCenterHttpURLConnectionUtil.getInstance().download(UUID.randomUUID().toString(),
                            url,
                            null,
                            mediaCenterUrl,
                            false).isSuccess()){
                        try {
                            // Emptying appRoot removes zips of earlier releases; mkdirs then
                            // recreates the directory so the copy has a parent to write into.
                            FileUtil.deleteFile(appRoot, true);
                            File path = new File(appRoot);
                            path.mkdirs();

                            FileUtil.copyFile(mediaCenterUrl, targetFilePath);

                            // The downloaded file is only a temporary copy; once it sits in
                            // appRoot it is deleted from the download directory.
                            FileUtil.deleteFile(mediaCenterUrl, true);

                            ZipUtil.unzip(targetFilePath, targetDirPath, true);

                            AppSharedStore.saveIndexHtml(context, lightApp, AppManager.getInstance().loadIndexHtml(targetDirPath));

                            result = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Unboxing cannot fail here because doInBackground always returns a non-null
                // Boolean.
                if(result){
                    onLoadDataListener.onSuccess();
                } else {
                    onLoadDataListener.onError();
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    public interface OnLoadDataListener {

        void onStart();

        void onSuccess();

        void onError();

    }
}
