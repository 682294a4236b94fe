package com.selnotro.atwork.biz.app.helper;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.clickStatistics.Type;
import com.selnotro.atwork.modules.clickStatistics.ClickStatisticsManager;

/**
 * Counts opening an app's session as a click on the app, for the app list's click statistics.
 */
public class SessionVisitRecorder {

    public static void recordVisit(Context context, Session session) {
        ClickStatisticsManager.INSTANCE.updateClick(session.identifier, Type.APP);
    }
}
