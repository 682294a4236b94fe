/*
 * Builds BehaviorLog builders for each tracked event. A shared base step fills device, app and
 * network fields and a fresh UUID, then each public method sets the key, type, times, category,
 * domain, owner and title for one kind of event. Visit builders give a provisional end one minute
 * after the start, which BehaviorLogService later moves; click builders set only a start time.
 * Timestamps come from BehaviorLogService.now() and most methods read
 * BaseApplicationLike.baseContext, so that context must be set before they run.
 */
package com.selnotro.atwork.modules.log.service;

import android.content.Context;
import android.os.Build;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksGridConfig;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.log.behavior.BehaviorLog;
import com.selnotro.atwork.infrastructure.model.log.behavior.Platform;
import com.selnotro.atwork.infrastructure.model.log.behavior.Status;
import com.selnotro.atwork.infrastructure.model.log.behavior.Type;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.AppNameUtils;
import com.selnotro.atwork.infrastructure.utils.HandleInfoUtil;
import com.selnotro.atwork.infrastructure.utils.NetworkUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

import java.util.UUID;

/**
 * Holds only static factory methods and keeps no state, so every call returns an independent
 * builder.
 */
public class BehaviorLogFactory {

    /**
     * Maps a tab to the category stored on its log; the matching is case-sensitive, so a key of
     * "im" falls to the default and is used as is.
     */
    private static String tabCategory(BeeWorksGridConfig tab) {

        // A switch on a String throws NullPointerException when tab.key is null, so callers must
        // pass a tab with a key.
        switch (tab.key) {
            case "IM":
                return "TAB_SESSION";

            case "Contact":

                // The contact tab gets one of two categories depending on the handle mode: mode 1
                // gives TAB_CONTACT and any other value gives TAB_CONTACT_CLASSIC.
                if (1 == HandleInfoUtil.getMode(BaseApplicationLike.baseContext)) {
                    return "TAB_CONTACT";
                } else {
                    return "TAB_CONTACT_CLASSIC";
                }

            case "App":
                return "TAB_APP";

            case "Me":
                return "TAB_ME";

            // Custom tabs keep their own key as the category, so their logs stay distinct from the
            // four built-in tabs.
            default:
                return tab.key;
        }
    }

    /**
     * Prefers the configured title and falls back to a localized name only for the four built-in
     * keys; unlike tabCategory this match ignores case, so key "im" gets no special category but
     * does get the chat title.
     */
    private static String tabTitle(BeeWorksGridConfig tab) {

        String title = tab.title;

        // A title made only of whitespace counts as missing, so the fallback below is tried.
        if (!StringUtils.isBlank(title)) {
            return title;
        }

        if ("im".equalsIgnoreCase(tab.key)) {

            return AtworkApplicationLike.getResourceString(R.string.item_chat);

        } else if ("contact".equalsIgnoreCase(tab.key)) {

            return AtworkApplicationLike.getResourceString(R.string.item_contact);

        } else if ("app".equalsIgnoreCase(tab.key)) {
            return AtworkApplicationLike.getResourceString(R.string.item_app);

        } else if ("me".equalsIgnoreCase(tab.key)) {
            return AtworkApplicationLike.getResourceString(R.string.item_about_me);
        }

        // Reached only for unknown keys with a blank title, so the original null, empty or
        // whitespace title is returned unchanged.
        return title;
    }

    /**
     * Shared first step for every builder here; each call draws a new UUID, so two logs with the
     * same key are still separate rows.
     */
    private static BehaviorLog.Builder newBaseBuilder(Context context) {
        BehaviorLog.Builder builder = BehaviorLog.builder();

        builder.setId(UUID.randomUUID().toString());
        builder.setDeviceModel(Build.MODEL);
        builder.setOsVersion(Build.VERSION.RELEASE);
        builder.setAppName(AppNameUtils.getAppName(context));
        builder.setPlatform(Platform.ANDROID);
        // The "" + prefix turns the numeric version code into the String the builder takes;
        // appVersion and versionCode are both filled from that same code.
        builder.setAppVersion("" + AppNameUtils.getVersionCode(context));
        builder.setVersionCode("" + AppNameUtils.getVersionCode(context));
        // NORMAL is the default status; the local email builders replace it with LOCAL after this
        // step.
        builder.setStatus(Status.NORMAL);
        // The IP is read once when the builder is made, not when the log is saved.
        builder.setIp(NetworkUtil.getLocalIpAddress(true));

        builder.setChannel(AppNameUtils.getChannel(context));
        return builder;
    }

    /**
     * Leaves key, type and times unset; BehaviorLogService sets them for the main-screen visit and
     * for the per-organization click logs.
     */
    public static BehaviorLog.Builder workplusBuilder(Context context) {

        BehaviorLog.Builder builder = newBaseBuilder(context);

        builder.setCategory(AppConstants.WORKPLUS_CATEGORY);
        builder.setDomainId(AppConstants.DEFAULT_DOMAIN_ID);
        // The owner defaults to the logged-in user id; callers such as the organization click logs
        // replace it with an org code.
        builder.setOwnerId(AppSettings2.getInstance().getLoginUserId(context));
        // The title comes from a string resource in the com.jalvevia.cassdk package rather than
        // from this app's own R class.
        builder.setTitle(context.getString(com.jalvevia.cassdk.R.string.app_name));

        return builder;
    }

    /**
     * Key "email_" plus the type is fixed, so every email visit shares one key.
     */
    public static BehaviorLog.Builder emailVisitBuilder() {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = newBaseBuilder(BaseApplicationLike.baseContext);
        builder.setKey("email_" + Type.VISIT);
        builder.setType(Type.VISIT);
        builder.setStartTime(now);
        // Provisional end one minute after start: with now = 1,000,000 ms the end is 1,060,000 ms.
        builder.setEndTime(now + (1000 * 60));

        builder.setCategory("email");
        builder.setDomainId(AppConstants.DEFAULT_DOMAIN_ID);
        builder.setOwnerId(AppSettings2.getInstance().getLoginUserId(BaseApplicationLike.baseContext));
        builder.setTitle(AtworkApplicationLike.getResourceString(R.string.my_email));

        return builder;
    }

    /**
     * Builds a login-click log for local email; it has only a start time and, like
     * localEmailWriteBuilder, overrides the base status with LOCAL.
     */
    public static BehaviorLog.Builder localEmailLoginClickBuilder() {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = BehaviorLogFactory.newBaseBuilder(BaseApplicationLike.baseContext);
        builder.setKey("local_email_" + Type.LOCAL_EMAIL_LOGIN_CLICK);
        builder.setType(Type.LOCAL_EMAIL_LOGIN_CLICK);
        builder.setStartTime(now);

        builder.setCategory("local_email");
        builder.setDomainId(AppConstants.DEFAULT_DOMAIN_ID);
        builder.setOwnerId(AppSettings2.getInstance().getLoginUserId(BaseApplicationLike.baseContext));
        builder.setTitle(AtworkApplicationLike.getResourceString(R.string.my_email));
        builder.setStatus(Status.LOCAL);

        return builder;
    }

    /**
     * Same shape as localEmailLoginClickBuilder; only the key and the type differ.
     */
    public static BehaviorLog.Builder localEmailWriteBuilder() {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = BehaviorLogFactory.newBaseBuilder(BaseApplicationLike.baseContext);
        builder.setKey("local_email_" + Type.LOCAL_EMAIL_WRITE);
        builder.setType(Type.LOCAL_EMAIL_WRITE);
        builder.setStartTime(now);

        builder.setCategory("local_email");
        builder.setDomainId(AppConstants.DEFAULT_DOMAIN_ID);
        builder.setOwnerId(AppSettings2.getInstance().getLoginUserId(BaseApplicationLike.baseContext));
        builder.setTitle(AtworkApplicationLike.getResourceString(R.string.my_email));
        builder.setStatus(Status.LOCAL);

        return builder;
    }

    /**
     * Click log for moments with a start time and no provisional end; it shares category and title
     * with momentsVisitBuilder and differs only in key and type.
     */
    public static BehaviorLog.Builder momentsClickBuilder() {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = newBaseBuilder(BaseApplicationLike.baseContext);
        builder.setKey("moments_" + Type.CLICK);
        builder.setType(Type.CLICK);
        builder.setStartTime(now);

        builder.setCategory("moments");
        builder.setDomainId(AppConstants.DEFAULT_DOMAIN_ID);
        builder.setOwnerId(AppSettings2.getInstance().getLoginUserId(BaseApplicationLike.baseContext));
        builder.setTitle(AtworkApplicationLike.getResourceString(R.string.college_circle));

        return builder;
    }

    /**
     * Visit log for moments; the "moments_" plus VISIT key lets BehaviorLogService treat repeat
     * visits as one pending entry.
     */
    public static BehaviorLog.Builder momentsVisitBuilder() {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = newBaseBuilder(BaseApplicationLike.baseContext);
        builder.setKey("moments_" + Type.VISIT);
        builder.setType(Type.VISIT);
        builder.setStartTime(now);
        builder.setEndTime(now + (1000 * 60));

        builder.setCategory("moments");
        builder.setDomainId(AppConstants.DEFAULT_DOMAIN_ID);
        builder.setOwnerId(AppSettings2.getInstance().getLoginUserId(BaseApplicationLike.baseContext));
        builder.setTitle(AtworkApplicationLike.getResourceString(R.string.college_circle));

        return builder;
    }

    /**
     * Tab click log keyed by the raw tab key; the category and title are derived through
     * tabCategory and tabTitle.
     */
    public static BehaviorLog.Builder tabClickBuilder(BeeWorksGridConfig tab) {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = newBaseBuilder(BaseApplicationLike.baseContext);
        // The key is the raw tab key, the same key tabVisitBuilder uses, so a tab's click and
        // visit logs are told apart by type and not by key.
        builder.setKey(tab.key);
        builder.setType(Type.TAB_CLICK);
        builder.setStartTime(now);

        builder.setCategory(tabCategory(tab));
        builder.setDomainId(AppConstants.DEFAULT_DOMAIN_ID);
        builder.setOwnerId(AppSettings2.getInstance().getLoginUserId(BaseApplicationLike.baseContext));
        builder.setTitle(tabTitle(tab));

        return builder;
    }

    /**
     * Tab visit log; because its key is the tab key, opening the same tab again while its visit is
     * pending is ignored by BehaviorLogService.logVisit.
     */
    public static BehaviorLog.Builder tabVisitBuilder(BeeWorksGridConfig tab) {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = newBaseBuilder(BaseApplicationLike.baseContext);
        builder.setKey(tab.key);
        builder.setType(Type.TAB_VISIT);
        builder.setStartTime(now);
        builder.setEndTime(now + (1000 * 60));

        builder.setCategory(tabCategory(tab));
        builder.setDomainId(AppConstants.DEFAULT_DOMAIN_ID);
        builder.setOwnerId(AppSettings2.getInstance().getLoginUserId(BaseApplicationLike.baseContext));
        builder.setTitle(tabTitle(tab));

        return builder;
    }

    /**
     * App visit log that takes category, domain and owner from the app itself rather than the
     * login defaults.
     */
    public static BehaviorLog.Builder appVisitBuilder(App app) {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = newBaseBuilder(BaseApplicationLike.baseContext);
        // The key joins the app id and the type, so the visit and click logs of one app get
        // different keys.
        builder.setKey(app.getId() + "_" + Type.APP_VISIT);
        builder.setType(Type.APP_VISIT);
        builder.setStartTime(now);
        builder.setEndTime(now + (1000 * 60));

        builder.setCategory(app.getId());
        // Domain and owner come from the app, so these logs are attributed to the app's owner
        // rather than to the logged-in user.
        builder.setDomainId(app.getDomainId());
        builder.setOwnerId(app.ownerId);
        builder.setTitle(app.getTitleI18n(BaseApplicationLike.baseContext));

        return builder;
    }

    /**
     * App click log; it has the same fields as appVisitBuilder but only a start time.
     */
    public static BehaviorLog.Builder appClickBuilder(App app) {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = newBaseBuilder(BaseApplicationLike.baseContext);
        builder.setKey(app.getId() + "_" + Type.APP_CLICK);
        builder.setType(Type.APP_CLICK);
        builder.setStartTime(now);

        builder.setCategory(app.getId());
        builder.setDomainId(app.getDomainId());
        builder.setOwnerId(app.ownerId);
        builder.setTitle(app.getTitleI18n(BaseApplicationLike.baseContext));

        return builder;
    }

    /**
     * Visit log for a shake jump; all such visits share one fixed key, so only one can be pending
     * at a time.
     */
    public static BehaviorLog.Builder shakeUrlVisitBuilder(String shakeUrl) {
        long now = BehaviorLogService.getInstance().now();
        BehaviorLog.Builder builder = newBaseBuilder(BaseApplicationLike.baseContext);
        builder.setKey("KEY_SHAKE_JUMP_URL");
        builder.setType(Type.SHAKE_URL_VISIT);
        builder.setStartTime(now);
        builder.setEndTime(now + (1000 * 60));


        // The target URL is carried in extra; category, domain, owner and title are not set by
        // this builder.
        builder.setExtra(shakeUrl);

        return builder;
    }
}
