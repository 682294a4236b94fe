package com.selnotro.atwork.modules.common.lightapp;

import java.util.Collections;

/**
 * Builds the mapping of an entry's notice, counted in the red dot of the one tab it shows in.
 */
public class LightNoticeMappingHelper {

    public static LightNoticeMapping createMapping(String noticeUrl, String tabId, String appId) {
        return new LightNoticeMapping(appId, noticeUrl, Collections.singletonList(tabId));
    }
}
