package com.selnotro.atwork.modules.dropbox.route;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.dropbox.ShareItem;
import com.selnotro.atwork.infrastructure.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a share list: the shares newest first, each day's under a time line header ("Today",
 * a date).
 */
public class ShareTimeLineList<T extends ShareItem> extends ArrayList<T> {

    /** Replaces the rows with these shares under their days' headers. */
    @SuppressWarnings("unchecked")
    public void setShareItems(Context context, List<T> shares) {
        clear();
        List<T> sorted = new ArrayList<>(shares);
        sorted.sort((a, b) -> Long.compare(b.shareTime, a.shareTime));
        String lastTimeLine = null;
        for (T share : sorted) {
            String timeLine = DateUtils.getRelativeDateLabel(context, DateUtils.getServerTime(),
                    DateUtils.formatTime(share.shareTime, DateUtils.getDatePattern(context)));
            if (!timeLine.equals(lastTimeLine)) {
                ShareItem header = new ShareItem();
                header.isTimeLineItem = true;
                header.timeLine = timeLine;
                add((T) header);
                lastTimeLine = timeLine;
            }
            add(share);
        }
    }
}
