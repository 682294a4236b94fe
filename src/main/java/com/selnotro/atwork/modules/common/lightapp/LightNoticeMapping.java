package com.selnotro.atwork.modules.common.lightapp;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a light app's notice to where it shows: the app id the notice is cached under, the url it
 * is fetched from, and the tabs whose red dots it counts in.
 */
public class LightNoticeMapping {

    private final String appId;

    private final String noticeUrl;

    private final List<String> tabIds = new ArrayList<>();

    public LightNoticeMapping(String appId, String noticeUrl, List<String> tabIds) {
        this.appId = appId;
        this.noticeUrl = noticeUrl;
        if (null != tabIds) {
            this.tabIds.addAll(tabIds);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public List<String> getTabIds() {
        return tabIds;
    }
}
