/*
 * Decides whether a chat session should carry a watermark and draws one onto a given view. The
 * session-level methods read the domain settings: user sessions need "show", and discussion
 * sessions need "show", or "customer" together with a WatermarkCache entry for that discussion.
 * Matching sessions go to the discussion or employee rendering. Employee rendering resolves the
 * given id as an organization or discussion to an org code and looks up the logged-in user's
 * employee record there. It draws the employee name with the login username, and falls back to
 * WatermarkRenderer's login-user watermark when no employee is found. All methods are static and
 * keep no state.
 */
package com.selnotro.atwork.utils.watermark;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velbevan.cache.WatermarkCache;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.Watermark;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.model.user.LoginUser;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.manager.EmployeeManager;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.watermark.render.WatermarkConfig;
import com.selnotro.watermark.render.WatermarkRenderer;

public class WatermarkHelper {

    /**
     * User sessions return true only when the user setting equals "show", ignoring case.
     * Discussion sessions return true for "show", or for "customer" when the cache holds a
     * DISCUSSION watermark keyed by sessionId. Every other type or setting returns false.
     */
    public static boolean canShowWatermark(String sessionId, SessionType type) {


        //回话显示在开关
        if (SessionType.User == type) {
            return "show".equalsIgnoreCase(DomainSettingsManager.getInstance().getUserWatermarkSetting());

        } else if (SessionType.Discussion == type) {
            String watermarkDiscussionType = DomainSettingsManager.getInstance().getDiscussionWatermarkSetting();
            if ("show".equalsIgnoreCase(watermarkDiscussionType)) {
                return true;

            } else if ("customer".equalsIgnoreCase(watermarkDiscussionType)) {
                return WatermarkCache.getInstance().isSet(new Watermark(sessionId, Watermark.Type.DISCUSSION));

            }

        }

        return false;
    }


    public static void showWatermark(Context context, View watermarksView, String domainId) {
        // Passes -1 for width and height, and the id goes to the discussion lookup, so it is used
        // as a discussion id whatever its name.
        showDiscussionWatermark(context, watermarksView, domainId, -1, -1);
    }


    /**
     * Makes the view visible before drawing. A missing discussion, or one with an empty orgCode,
     * gets the login-user watermark. Otherwise its org code goes to showEmployeeWatermark with
     * offsets -1, -1 and alpha 0.
     */
    public static void showDiscussionWatermark(Context context, View watermarksView, String discussionId, int width, int height) {
        watermarksView.setVisibility(View.VISIBLE);
        Discussion discussionInDb = DiscussionManager.getInstance().getDiscussion(context, discussionId);
        if (null == discussionInDb) {
            WatermarkRenderer.applyLoginUserWatermark(context, watermarksView, width, height);
        } else if (TextUtils.isEmpty(discussionInDb.orgCode)) {
            WatermarkRenderer.applyLoginUserWatermark(context, watermarksView,  width, height);

        } else {
            showEmployeeWatermark(context, watermarksView, discussionInDb.orgCode, width, height, -1, -1, 0);

        }
    }

    /**
     * Marks a view that shows what the owner (an org, a discussion) holds with the watermark of
     * the user's employee record there.
     */
    public static void addWatermark(Context context, View watermarksView, String ownerId) {
        // showDefaultWatermark leaves visibility unchanged, so the view is made visible here
        // first.
        watermarksView.setVisibility(View.VISIBLE);
        showDefaultWatermark(context, watermarksView, ownerId);
    }

    public static void showDefaultWatermark(Context context, View watermarksView, String domainId) {
        // Uses -1 for size and offsets and 0 for alpha, and does not touch visibility.
        showEmployeeWatermark(context, watermarksView, domainId, -1, -1, -1, -1, 0);
    }

    public static void showEmployeeWatermark(Context context, View watermarksView, String domainId, int width, int height, int xOffset, int yOffset, float alpha) {

        // domainId may name an organization or a discussion. A matching organization supplies its
        // orgCode; failing that, a matching discussion supplies its orgCode. If neither matches,
        // the id itself is used as the org code.
        String domainIdParam = domainId;
        LoginUser loginUser = LoginUserInfo.getInstance().getLoginUserBasic(context);

        Organization org = OrganizationManager.getInstance().getOrganization(context, domainId);
        if (null != org) {
            domainIdParam = org.orgCode;


        } else {
            Discussion discussionInDb = DiscussionManager.getInstance().getDiscussion(context, domainId);
            if (null != discussionInDb) {
                domainIdParam = discussionInDb.orgCode;
            }
        }


        // The employee is looked up by the login user's id and the resolved org code. No match
        // draws the plain login-user watermark and returns.
        Employee employee = EmployeeManager.getInstance().queryEmpInSync(context, loginUser.userId, domainIdParam);
        if (null == employee) {
            WatermarkRenderer.applyLoginUserWatermark(context,watermarksView, width, height);
            return;

        }

        // Size, offsets and alpha are passed through as received, so the -1 defaults from callers
        // reach the renderer unchanged.
        WatermarkConfig watermarkConfig = new WatermarkConfig(employee.name, loginUser.username, width, height, xOffset, yOffset, alpha);

        WatermarkRenderer.applyWatermarkDrawable(context, watermarksView, watermarkConfig);


    }

    public static void showSessionWatermark(Context context, View watermarksView, String sessionId) {
        // Uses -1 for width and height.
        showSessionWatermarkAt(context, watermarksView, sessionId, -1, -1);
    }

    public static void showSessionWatermarkAt(Context context, View watermarksView, String sessionId, int width, int height) {
        // An unknown session changes nothing, not even visibility.
        Session session = SessionManager.getInstance().getSessionById(sessionId, null);
        if (null != session) {

            // Visibility is set for any found session, before the settings are read.
            watermarksView.setVisibility(View.VISIBLE);
            if (SessionType.User.equals(session.type)) {
                String watermarkUserType = DomainSettingsManager.getInstance().getUserWatermarkSetting();
                if ("show".equalsIgnoreCase(watermarkUserType)) {
                    WatermarkRenderer.applyLoginUserWatermark(context, watermarksView, width, height);
                }


            } else if (SessionType.Discussion.equals(session.type)) {
                String watermarkDiscussionType = DomainSettingsManager.getInstance().getDiscussionWatermarkSetting();
                // notShow becomes true for "show", or for "customer" with a cached DISCUSSION
                // watermark for this session. Only then is the discussion watermark drawn, the
                // same rule as canShowWatermark's discussion branch.
                boolean notShow  = false;
                if ("show".equalsIgnoreCase(watermarkDiscussionType)) {
                    notShow = true;
                } else if ("customer".equalsIgnoreCase(watermarkDiscussionType)) {
                    notShow = WatermarkCache.getInstance().isSet(new Watermark(sessionId, Watermark.Type.DISCUSSION));
                }
                if (notShow) {
                    showDiscussionWatermark(context, watermarksView, sessionId, width, height);
                }
            }
        }
    }
}
