package com.selnotro.atwork.manager;

import android.content.Context;
import android.text.TextUtils;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.dropbox.DropboxAsyncNetService;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.velbevan.db.service.repository.DropboxRepository;

/**
 * The dropbox's files as the local store holds them.
 */
public class DropboxManager {

    private static final DropboxManager sInstance = new DropboxManager();

    public static DropboxManager getInstance() {
        return sInstance;
    }

    /**
     * The entry's path from its dropbox's top, which is named as the dropbox's title, its own name
     * last: "/My dropbox/docs/report.pdf". A folder missing from the store ends the walk up.
     */
    public String getDirectoryPath(Context context, Dropbox dropbox) {
        StringBuilder path = new StringBuilder("/" + dropbox.fileName);
        String parentId = dropbox.parentId;
        // Guards against a store whose parents loop.
        for (int depth = 0; !TextUtils.isEmpty(parentId) && depth < 64; depth++) {
            Dropbox parent = DropboxRepository.getInstance().getFile(parentId);
            if (null == parent) {
                break;
            }
            path.insert(0, "/" + parent.fileName);
            parentId = parent.parentId;
        }
        return path.insert(0, "/" + context.getString(Dropbox.SourceType.User == dropbox.sourceType ? R.string.my_dropbox : R.string.dropbox)).toString();
    }

    /** Converts the media's file into preview images; the listener hears them or the failure. */
    public void translateFile(Context context, String mediaId, String fileType, DropboxAsyncNetService.OnFileTranslateListener listener) {
        DropboxAsyncNetService.getInstance().translateFile(context, mediaId, fileType, listener);
    }
}
