/*
 * Keeps in memory the badge notices of light apps and, for each user key, which outside tabs each
 * app is bound to. Notices are cached by app id through putNotice or updateNotice, and tab
 * bindings are added through addMapping or addAppToTab. getTabNotice merges the notices of a tab's
 * apps into one badge. Changes are announced with a local ACTION_TAB_REFRESH broadcast that
 * carries the tab id, so receivers can call getTabNotice again. The notice cache is shared by all
 * users, while tab bindings are kept separately per user key.
 */
package com.selnotro.atwork.modules.notice;

import android.content.Context;
import android.content.Intent;

import androidx.collection.ArraySet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.api.sdk.app.model.LightNoticeData;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.modules.common.lightapp.LightNoticeMapping;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 轻应用中心的通知红点管理器
 */
public class LightNoticeManager {

    /**
     * Created eagerly; the private constructor makes getInstance the only way to reach it.
     */
    private static LightNoticeManager INSTANCE = new LightNoticeManager();

    //全局缓存轻应用的通知数据
    private ConcurrentHashMap<String, LightNoticeData> noticeCache = new ConcurrentHashMap<>();

    //外部标签绑定了哪些轻应用
    private ConcurrentHashMap<String, Map<String, Set<String>>> appIdsByTab = new ConcurrentHashMap<>();

    private LightNoticeManager() {

    }

    /**
     * Looks up the tab-to-app-ids map by the current user key from AppSettings2. A key seen for
     * the first time gets an empty map stored, so later bindings made through the returned map are
     * kept.
     */
    private Map<String, Set<String>> getAppIdsByTab(Context context) {

        String comeFrom = AppSettings2.getInstance().getUserKey(context);

        //init if is empty
        Map<String, Set<String>> appIds = appIdsByTab.get(comeFrom);

        if(null == appIds) {
            appIds = new HashMap<>();
            appIdsByTab.put(comeFrom, appIds);
        }

        return appIds;
    }

    public static LightNoticeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false only when the new and cached notices both exist, both are valid and their tips
     * are equal. For example, an app with no cached notice, or a null or invalid new notice,
     * yields true.
     */
    public boolean hasChanged(String appId, LightNoticeData newData) {
        LightNoticeData oldNoticeData = getNotice(appId);
        if(null != newData && newData.isValid() &&
                null != oldNoticeData && oldNoticeData.isValid()) {
            boolean same = newData.tip.equals(oldNoticeData.tip);
            return !same;
        }

        return true;
    }

    /**
     * Empties the notices and the tab bindings for every user key, not only the current one.
     */
    public void clear() {

        noticeCache.clear();
        appIdsByTab.clear();

    }

    /**
     * Appends a fixed suffix to the current user key, so each user gets a different key.
     */
    public String getFoundColleagueKey(Context context) {

        String comeFrom = AppSettings2.getInstance().getUserKey(context);

        return comeFrom + "_FOUND_COLLEAGUE";
    }

    public String getEmailAppId() {
        return "workplus_email_id";
    }

    public LightNoticeData getNotice(String appId) {

        if (null == appId) {
            return null;
        }

        return noticeCache.get(appId);
    }

    /**
     * Gives the cached notice only if the app is bound to that tab for the current user; otherwise
     * it returns null, even when a notice is cached.
     */
    public LightNoticeData getNoticeInTab(String tabId, String appId) {

        Map<String, Set<String>> mapping = getAppIdsByTab(BaseApplicationLike.baseContext);
        Set<String> tabAppIds = mapping.get(tabId);

        if(null == tabAppIds || !tabAppIds.contains(appId)) {
            return null;
        }

        return getNotice(appId);
    }

    /**
     * Merges the notices of all apps bound to the tab for the current user into one badge for the
     * tab.
     */
    public LightNoticeData getTabNotice(String tabId) {

        LightNoticeData tabNoticeData;

        int result = 0;

        boolean showPoint = false;
        boolean showDot = false;

        //遍历 Tab 所属的轻应用
        Map<String, Set<String>> mapping = getAppIdsByTab(BaseApplicationLike.baseContext);
        Set<String> appIds = mapping.get(tabId);
        // A tab with no bound apps falls through to the nothing notice.
        if(!CollectionUtil.isEmpty(appIds)) {
            for (String appId: appIds) {

                //取得指定轻应用对应的通知数据
                LightNoticeData appNoticeData = getNotice(appId);

                if(null == appNoticeData) {
                    continue;
                }

                // Numeric tips are parsed from the num string and added up; for example, apps
                // showing "3" and "2" give 5.
                if(appNoticeData.isNum()) {

                    //叠加轻应用的消息
                    result += Integer.parseInt(appNoticeData.tip.num);

                } else if(appNoticeData.isPoint()) {

                    showPoint = true;

                } else if(appNoticeData.isDot()) {

                    showDot = true;

                } else if(appNoticeData.isNothing()) {

                    //empty

                }


            }
        }

        // Any nonzero total wins, so 5 plus an app showing a dot still gives a number badge of 5.
        // When the total is 0, a point app or a dot app gives a dot, and otherwise the result is
        // nothing.
        if(0 == result) {
            if(showPoint) {
                tabNoticeData = LightNoticeData.createDot();
            } else if(showDot) {
                tabNoticeData = LightNoticeData.createDot();
            } else {
                tabNoticeData = LightNoticeData.createNothing();
            }
        } else {
            tabNoticeData = LightNoticeData.createNum(result);
        }

        return tabNoticeData;
    }

    public void addMapping(LightNoticeMapping mapping) {
        List<String> tabIds = mapping.getTabIds();
        String appId = mapping.getAppId();
        addAppToTabs(tabIds, appId);
    }

    /**
     * Creates the tab's set the first time it is needed, inside the current user's map.
     */
    public void addAppToTab(String tabId, String appId) {
        Map<String, Set<String>> mapping = getAppIdsByTab(BaseApplicationLike.baseContext);
        Set<String> appIds = mapping.get(tabId);
        if(null == appIds) {
            appIds = new ArraySet<>();
            mapping.put(tabId, appIds);
        }

        //a duplicate app id is kept only once by the set
        appIds.add(appId);
    }

    public void addAppToTabs(final List<String> tabIds, final String appId) {

        for(String tabId : tabIds) {
            addAppToTab(tabId, appId);
        }
    }

    /**
     * A null notice is ignored, so the existing entry stays. No refresh broadcast is sent from
     * here.
     */
    public void putNotice(String appId, LightNoticeData noticeData) {

        if(null == noticeData) {
            return;
        }

        //资源替换
        noticeCache.put(appId, noticeData);

    }

    /**
     * Sends a refresh only for the tabs that actually held the app.
     */
    public void removeAppFromAllTabs(String appId) {

        Set<Map.Entry<String, Set<String>>> entries = getAppIdsByTab(BaseApplicationLike.baseContext).entrySet();

        for(Map.Entry<String, Set<String>> entry : entries) {

            String tabId = entry.getKey();
            Set<String> appIds = entry.getValue();

            if(CollectionUtil.isEmpty(appIds)) {
                continue;
            }

            //移除存在的appId
            boolean removeSuccess = appIds.remove(appId);
            if(removeSuccess) {
                sendTabRefresh(tabId);
            }

        }
    }

    /**
     * Unlike removeAppFromAllTabs, this sends no refresh broadcast, so a caller that needs the tab
     * updated must call sendTabRefresh itself.
     */
    public void removeAppFromTab(String tabId, String appId) {

        Map<String, Set<String>> mapping = getAppIdsByTab(BaseApplicationLike.baseContext);
        Set<String> appIds = mapping.get(tabId);
        if(CollectionUtil.isEmpty(appIds)) {
            return;
        }

        appIds.remove(appId);

    }

    /**
     * Drops the tab's bindings for the current user only; the cached notices of its apps remain.
     */
    public void removeTab(String tabId) {

        Map<String, Set<String>> mapping = getAppIdsByTab(BaseApplicationLike.baseContext);

        mapping.remove(tabId);

    }

    /**
     * Stores the notice before broadcasting, so receivers that call getTabNotice already see the
     * new data.
     */
    public void updateNotice(LightNoticeMapping mapping, LightNoticeData data) {

        //update notice
        LightNoticeManager.getInstance().putNotice(mapping.getAppId(), data);

        //send tab refresh
        sendTabRefreshes(mapping.getTabIds());

    }

    /**
     * Receivers match this action and read the tab id from the EXTRA_TAB_ID extra.
     */
    public static String ACTION_TAB_REFRESH = "TAB_REFRESH_NOTICE";
    public static String EXTRA_TAB_ID = "TAB_REFRESH_TAB_ID";

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app's process get
     * it.
     */
    public void sendTabRefresh(String tabId) {

        Intent intent = new Intent(ACTION_TAB_REFRESH);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);

    }

    public void sendTabRefreshes(List<String> tabIds) {
        for (String tabId : tabIds) {
            sendTabRefresh(tabId);
        }
    }


}
