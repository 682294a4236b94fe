/*
 * Keeps local chat sessions and per-app announce settings in step with a list of apps.
 * updateAppSessions first switches each app's session type between Service and User according to
 * isAnnounceApp, writing only the sessions that changed. It then builds one ANNOUNCE_APP config
 * setting per app from the app's component mode and stores them locally. Each half refreshes the
 * session list on its own when it has something to apply, so one call can refresh the list twice.
 */
package com.selnotro.atwork.modules.chat.util;

import com.velbevan.db.service.repository.SessionRepository;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.componentMode.AppComponentMode;
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.atwork.infrastructure.model.setting.SourceType;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.configSettings.manager.ConfigSettingsManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class AppSessionSync {
    /**
     * Produces exactly one setting per app, so the list is empty only when apps is empty; apps
     * must not be null. The value is 1 for the ANNOUNCE component mode and 0 for any other mode,
     * including a null mode, since the identity comparison then fails.
     */
    public static void syncSessionSettings(List<App> apps) {
        List<ConfigSetting> settings = new ArrayList<>();
        for (App app : apps) {
            ConfigSetting configSetting = new ConfigSetting();
            configSetting.sourceId = app.getId();
            configSetting.sourceType = SourceType.APP;
            configSetting.businessCase = BusinessCase.ANNOUNCE_APP;

            if (AppComponentMode.ANNOUNCE == app.getComponentMode()) {
                configSetting.value = 1;
            } else {
                configSetting.value = 0;
            }

            settings.add(configSetting);

        }

        if (!CollectionUtil.isEmpty(settings)) {
            ConfigSettingsManagerImpl.INSTANCE.setSessionSettingLocalSync(settings);

            ChatUtil.refreshSessionList();
        }
    }

    // session type 2 (Service) marks an announce app session, 0 (User) a normal one
    private static void markAnnounceSession(List<Session> sessions, App app) {
        Session session = SessionManager.getInstance().getSessionSync(app.appId, null);
        boolean updated = false;

        // An app with no session is skipped, and a session already typed Service is left out of
        // the list so it is not rewritten.
        if (null != session && SessionType.Service != session.type) {
            session.type = SessionType.Service;
            updated = true;

        }


        if (updated) {
            sessions.add(session);
        }
    }

    /**
     * Mirror of markAnnounceSession: only a session currently typed Service is reset to User; a
     * session of any other type, or no session, adds nothing.
     */
    private static void unmarkAnnounceSession(List<Session> sessions, App app) {
        Session session = SessionManager.getInstance().getSessionSync(app.appId, null);
        boolean updated = false;

        if (null != session && SessionType.Service == session.type) {
            session.type = SessionType.User;
            updated = true;

        }


        if (updated) {
            sessions.add(session);
        }
    }



    /**
     * Collects only sessions whose type actually changed. The Session objects are modified in
     * place, then the index is rebuilt and the repository is written in one batch. Nothing happens
     * when no type changed.
     */
    private static void updateSessions(List<App> apps) {

        List<Session> updated = new ArrayList<>();
        for (App app : apps) {
            if (app.isAnnounceApp()) {
                markAnnounceSession(updated, app);
            } else {
                unmarkAnnounceSession(updated, app);
            }

        }

        if (!CollectionUtil.isEmpty(updated)) {
            SessionManager.getInstance().rebuildSessionIndex();


            SessionRepository.getInstance().batchUpdateSessions(updated);
            ChatUtil.refreshSessionList();
        }
    }


    /**
     * Session types are updated before settings are synced; both steps read the same app list
     * independently.
     */
    public static void updateAppSessions(List<App> apps) {
        updateSessions(apps);

        syncSessionSettings(apps);
    }
}
