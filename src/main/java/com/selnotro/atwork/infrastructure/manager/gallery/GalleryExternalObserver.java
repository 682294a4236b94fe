/*
 * A content observer that logs each change it is told about and asks the shared FileAlbumService
 * to refresh.
 */
package com.selnotro.atwork.infrastructure.manager.gallery;

import android.database.ContentObserver;

import com.selnotro.atwork.infrastructure.manager.FileAlbumService;
import com.selnotro.atwork.infrastructure.utils.LogUtil;

public final class GalleryExternalObserver extends ContentObserver {

    public GalleryExternalObserver() {
        // With no Handler, onChange runs on the thread that delivers the notification.
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        LogUtil.d(FileAlbumService.TAG, "GalleryObserverExternal   onChange");
        FileAlbumService.getInstance().refresh();
    }

}
