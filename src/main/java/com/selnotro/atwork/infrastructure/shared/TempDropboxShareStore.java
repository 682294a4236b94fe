/*
 * Keeps one string of pending Dropbox share data in the preference file named by getUserSpName,
 * through a single instance created on first request under the lock inherited from AppSettings2.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.SpUtil;

public class TempDropboxShareStore extends AppSettings2 {

    private static TempDropboxShareStore instance = null;

    public static final TempDropboxShareStore getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new TempDropboxShareStore();
            }

            return instance;
        }
    }

    public String getTempDropboxShareData(Context context){
        // An empty string comes back when nothing has been stored yet; the setter writes the same
        // key, so each call replaces the earlier value.
        return SpUtil.getString(context, getUserSpName(context), "SP_KEY_TEMP_DROPBOX_SHARE_DATA", "");
    }

    public void setTempDropboxShareData(Context context, String data){
        SpUtil.putString(context, getUserSpName(context), "SP_KEY_TEMP_DROPBOX_SHARE_DATA", data);
    }

}
