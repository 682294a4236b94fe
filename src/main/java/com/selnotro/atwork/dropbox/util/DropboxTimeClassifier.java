package com.selnotro.atwork.dropbox.util;

import com.selnotro.atwork.infrastructure.utils.DateUtils;

public final class DropboxTimeClassifier {

    /**
     * Returns 1 for an invalid timestamp, -1 if it is not later than now, 0 otherwise.
     */
    public static final int classifyTimestamp(long timestamp) {
        // Valid range is 1 up to 9999999999998, the largest value below the 13-digit bound.
        if (!(timestamp > 0 && timestamp < 9999999999999L)) {
            return 1;
        }
        return (timestamp - DateUtils.getServerTime()) <= 0 ? -1 : 0;
    }
}
