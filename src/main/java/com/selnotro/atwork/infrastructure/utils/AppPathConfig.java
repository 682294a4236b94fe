package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;

import java.io.File;

/**
 * Where the app keeps its files: under the app's external files folder (its internal one when
 * there is no external storage), in "workplus/", one folder a user for what the user saves or
 * downloads, and shared folders for stickers, logs and encrypted copies. Every path that names a
 * folder ends with the separator.
 */
public class AppPathConfig {

    private static final AppPathConfig sInstance = new AppPathConfig();

    private Context context;

    private String rootPath = "";

    public String logPath = "";

    public String stickerPath = "";

    public static AppPathConfig getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        File base = context.getExternalFilesDir(null);
        if (null == base) {
            base = context.getFilesDir();
        }
        rootPath = base.getAbsolutePath() + File.separator + AppConstants.APP_DIR_NAME + File.separator;
        logPath = mkdirs(rootPath + "log" + File.separator);
        stickerPath = mkdirs(rootPath + "sticker" + File.separator);
    }

    private static String mkdirs(String path) {
        new File(path).mkdirs();
        return path;
    }

    private Context context(Context given) {
        if (null == context && null != given) {
            init(given);
        }
        return null != given ? given : context;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getEncryptPath() {
        return mkdirs(rootPath + "encrypt" + File.separator);
    }

    /** The user's own folder; username is the login name. */
    public String getUserSaveDirPath(String username) {
        return mkdirs(rootPath + username + File.separator);
    }

    private String getUserDir(Context context, String name) {
        String username = LoginUserInfo.getInstance().getLoginUserUserName(context(context));
        return mkdirs(getUserSaveDirPath(username) + name + File.separator);
    }

    public String getPhotoDirPath(Context context) {
        return getUserDir(context, "photo");
    }

    public String getMicroVideoDirPath(Context context) {
        return getUserDir(context, "microVideo");
    }

    public String getFileDirPath(Context context) {
        return getUserDir(context, "file");
    }

    public String getDownloadPath(Context context) {
        return getUserDir(context, "download");
    }

    public String getDownloadDirPath(Context context) {
        return getDownloadPath(context);
    }

    /** Where the user's light-app packages are downloaded. */
    public String getDownloadDir(String userId) {
        return mkdirs(rootPath + userId + File.separator + "download" + File.separator);
    }

    /** Where a light app's package is unpacked for the user. */
    public String getAppDataDir(String userId, String appId) {
        return mkdirs(rootPath + userId + File.separator + "app" + File.separator + appId + File.separator);
    }

    /** Made only by the album's download: whether it exists tells a downloaded album. */
    public String getStickerCategoryPath(String categoryId) {
        return stickerPath + categoryId + File.separator;
    }

    public String getStickerPath(String themeName, String stickerName) {
        return getStickerCategoryPath(themeName) + stickerName;
    }

    public String getStickerThumbnailPath(String categoryId, String thumbName) {
        return getStickerCategoryPath(categoryId) + "thumbnail" + File.separator + thumbName;
    }

    /**
     * The thumbnail's address: urlFormat filled with the category, the sticker and the user's
     * access token.
     */
    public String getStickerThumbnailUrl(Context context, String urlFormat, String categoryId, String stickerId) {
        return String.format(urlFormat, categoryId, stickerId, LoginUserInfo.getInstance().getLoginUserAccessToken(context(context)));
    }
}
