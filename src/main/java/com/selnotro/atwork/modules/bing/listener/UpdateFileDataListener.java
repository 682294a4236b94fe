package com.selnotro.atwork.modules.bing.listener;

import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo;

/**
 * Told that a file's transfer status changed, to redraw it.
 */
public interface UpdateFileDataListener {

    void update(FileStatusInfo info);
}
