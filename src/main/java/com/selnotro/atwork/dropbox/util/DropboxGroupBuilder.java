/*
 * Builds a display list from raw dropbox entries, kept in the public dropboxes field. Only entries
 * whose parentId equals the keyword, ignoring case, are kept, in input order. In Time mode a
 * synthetic timeline header is inserted before the first entry of each new relative-date label. In
 * Name mode the kept entries are sorted with Dropbox's natural ordering instead.
 */
package com.selnotro.atwork.dropbox.util;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.modules.dropbox.fragment.UserDropboxFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DropboxGroupBuilder {
    public List<Dropbox> dropboxes = new ArrayList<>();
    public String keyword;
    public int index;
    public int position;
    /**
     * Labels already emitted, so each header appears once even when entries with the same label
     * are not next to each other.
     */
    private List<String> dateLabels = new ArrayList<>();
    private UserDropboxFragment.SortedMode sortedMode;

    public DropboxGroupBuilder(List<Dropbox> dropboxes, ArrayList<String> stringList, String keyword, UserDropboxFragment.SortedMode sortedMode) {
        this.sortedMode = sortedMode;
        if (null == dropboxes) {
            ArrayList<Dropbox> temp = new ArrayList<>();
        }
        if (null == stringList) {
            ArrayList<String> temp = new ArrayList<>();
        }
        // A null keyword becomes an empty string so the equalsIgnoreCase call below always has a
        // receiver.
        if (null != keyword) {
            this.keyword = keyword;
        } else {
            this.keyword = "";
        }
        if (dropboxes == null) return;

        // Iterates over a copy of the input list, so the caller's list is only read.
        ArrayList<Dropbox> newDropboxes = new ArrayList<>(dropboxes);
        for (Dropbox dropbox : newDropboxes) {


            if (dropbox == null) continue;

            if (this.keyword.equalsIgnoreCase(dropbox.parentId)) {
                if (this.sortedMode == UserDropboxFragment.SortedMode.Time) {
                    // The last-modify time is formatted with the locale date pattern and then
                    // turned into a relative label against server time. Example: two entries whose
                    // labels come out the same give one header followed by both entries.
                    String labelStr = DateUtils.formatTime(dropbox.lastModifyTime, DateUtils.getDatePattern(BaseApplicationLike.baseContext));
                    labelStr = DateUtils.getRelativeDateLabel(BaseApplicationLike.baseContext, DateUtils.getServerTime(), labelStr);
                    if (!this.dateLabels.contains(labelStr)) {
                        this.dateLabels.add(labelStr);
                        Dropbox dummyDropbox = new Dropbox();
                        dummyDropbox.isTimeline = true;
                        dummyDropbox.timeline = labelStr;
                        this.dropboxes.add(dummyDropbox);
                    }
                }

                this.dropboxes.add(dropbox);
            }
        }

        // Sorting runs after collection; headers are only added in Time mode, so no headers are
        // ever sorted here.
        if (this.sortedMode == UserDropboxFragment.SortedMode.Name) {
            Collections.sort(this.dropboxes);
        }
    }
}
