/*
 * Binds a chat session's avatar and title into an ImageView and TextView, choosing the path by
 * session type. User, app and discussion sessions share one pattern. The view is tagged with a
 * random UUID and the in-memory cache is tried synchronously. On a miss, the stored name and a
 * placeholder are shown and a lookup runs in an AsyncTask on UilExecutor, whose result is bound
 * only if the tag still matches. When the resolved title differs from session.name, the session is
 * updated and saved through ChatDaoService. bindShowItem renders a user or employee with
 * not-initialized and not-online suffixes.
 */
package com.selnotro.atwork.chat.avatar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import thread.pool.UilExecutor;

import com.velbevan.cache.AppCache;
import com.velbevan.cache.DiscussionCache;
import com.velbevan.cache.UserCache;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.AppManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.manager.OnlineStatusManager;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.file.service.UserAvatarHelper;
import com.selnotro.atwork.modules.meeting.service.MeetingAvatarHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.utils.AvatarLoader;

import java.util.UUID;

public class SessionViewHelper {

    // the view may have been rebound to another session while the async load was running
    private static boolean isTagMatch(ImageView imageView, String s) {
        // Compares against the tag's string form; a null tag counts as a mismatch, so the result
        // is dropped.
        return imageView.getTag() != null && s.equals(imageView.getTag().toString());
    }

    /**
     * Shows the app's localized title and icon, and writes a changed title back to the stored
     * session so later binds start from the current name.
     */
    private static void bindAppInfo(final ImageView view, TextView textview, Session session, App app, boolean flag) {
        Context context = BaseApplicationLike.baseContext;
        textview.setText(app.getTitleI18n(context));
        AvatarLoader.displayAppIcon(view, app.getAvatar(), flag, true);
        if (!app.getTitleI18n(context).equals(session.name)) {
            session.name = app.getTitleI18n(context);
            ChatDaoService.getInstance().saveSession(session);
        }
    }

    private static void bindAppSession(ImageView imageview, TextView textview, Session session, boolean flag) {
        // The tag is set before the cache check so that any older pending task for this recycled
        // view sees a mismatch even when this bind finishes synchronously.
        final String tag = UUID.randomUUID().toString();
        final Context context = BaseApplicationLike.baseContext;
        final ImageView view = imageview;
        view.setTag(tag);
        // A cache hit binds at once, with no placeholder.
        App app = AppCache.getInstance().getApp(session.identifier);
        if (app != null) {
            bindAppInfo(view, textview, session, app, flag);
            return;
        }
        final TextView textFlag = textview;
        final Session sessionFlag = session;
        final boolean finalFlag = flag;
        // Until the lookup finishes, the stored session name and the default app icon are shown.
        textview.setText(session.name);
        ImageCacheHelper.displayImageByResId(imageview, R.mipmap.default_app);
        (new AsyncTask<Void, Void, App>() {
            @Override
            protected App doInBackground(Void voids[]) {
                AppManager instance = AppManager.getInstance();
                String s = sessionFlag.identifier;
                return instance.queryAppInSync(context, s, sessionFlag.orgId);
            }

            @Override
            protected void onPostExecute(App app1) {
                // A stale result is dropped; a missing app re-applies the placeholder in case
                // something else was drawn meanwhile.
                if (SessionViewHelper.isTagMatch(view, tag)) {
                    if (app1 != null) {
                        SessionViewHelper.bindAppInfo(view, textFlag, sessionFlag, app1, finalFlag);
                        return;
                    } else {
                        ImageCacheHelper.displayImageByResId(view, R.mipmap.default_app);
                        return;
                    }
                } else {
                    return;
                }
            }
        }).executeOnExecutor(UilExecutor.getInstance());
    }

    private static void bindDiscussionInfo(ImageView imageview, TextView textview, Session session, Discussion discussion, boolean flag) {
        Context context = BaseApplicationLike.baseContext;
        textview.setText(discussion.getTitleI18n(context));
        AvatarLoader.displayGroupChatAvatar(imageview, discussion.avatar, flag, true);
        if (!discussion.getTitleI18n(context).equals(session.name)) {
            session.name = discussion.getTitleI18n(context);
            ChatDaoService.getInstance().saveSession(session);
        }
    }

    /**
     * Same tag, cache and async pattern as bindAppSession, keyed by the discussion id, using
     * DiscussionManager for the lookup and the group-chat icon as placeholder.
     */
    private static void bindDiscussionSession(ImageView imageview, TextView textview, Session session, boolean flag) {
        final String tag = UUID.randomUUID().toString();
        final Context context = BaseApplicationLike.baseContext;
        final ImageView view = imageview;
        view.setTag(tag);
        Discussion discussion = DiscussionCache.getInstance().getDiscussion(session.identifier);
        if (discussion != null) {
            bindDiscussionInfo(view, textview, session, discussion, flag);
            return;
        }
        final TextView textFlag = textview;
        final Session sessionFlag = session;
        final boolean finalFlag = flag;
        textview.setText(session.name);
        ImageCacheHelper.displayImageByResId(imageview, R.mipmap.default_groupchat);
        (new AsyncTask<Void, Void, Discussion>() {
            @Override
            protected Discussion doInBackground(Void voids[]) {
                DiscussionManager discussionmanager = DiscussionManager.getInstance();
                String s = sessionFlag.identifier;
                return discussionmanager.getDiscussion(context, s);
            }

            @Override
            protected void onPostExecute(Discussion discussion) {
                if (SessionViewHelper.isTagMatch(view, tag)) {
                    if (discussion != null) {
                        SessionViewHelper.bindDiscussionInfo(view, textFlag, sessionFlag, discussion, finalFlag);
                        return;
                    } else {
                        ImageCacheHelper.displayImageByResId(view, R.mipmap.default_groupchat);
                        return;
                    }
                } else {
                    return;
                }
            }
        }).executeOnExecutor(UilExecutor.getInstance());
    }

    /**
     * Same pattern for one-to-one sessions, but the user is drawn through bindShowItem without an
     * online check, and the lookup is scoped by session.domainId.
     */
    private static void bindUserSession(ImageView imageview, TextView textview, Session session, boolean flag) {
        final String tag = UUID.randomUUID().toString();
        final ImageView view = imageview;
        view.setTag(tag);
        User user = UserCache.getInstance().getUser(session.identifier);
        if (user != null) {
            bindShowItem(view, textview, user, flag, false);
            // The user's show name is compared with the stored session name, and a change is
            // persisted.
            if (!user.getShowName().equals(session.name)) {
                session.name = user.getShowName();
                ChatDaoService.getInstance().saveSession(session);
            }
            return;
        }
        final TextView textFlag = textview;
        final Session sessionFlag = session;
        final boolean finalFlag = flag;
        textview.setText(session.name);
        ImageCacheHelper.displayImageByResId(imageview, R.mipmap.default_photo);
        (new AsyncTask<Void, Void, User>() {
            @Override
            protected User doInBackground(Void voids[]) {
                UserManager usermanager = UserManager.getInstance();
                Context context = BaseApplicationLike.baseContext;
                String s = sessionFlag.identifier;
                return usermanager.queryUserInSync(context, s, sessionFlag.domainId);
            }

            @Override
            protected void onPostExecute(User user1) {
                if (SessionViewHelper.isTagMatch(view, tag)) {
                    if (user1 != null) {
                        SessionViewHelper.bindShowItem(view, textFlag, user1, finalFlag, false);
                        if (!user1.getShowName().equals(sessionFlag.name)) {
                            sessionFlag.name = user1.getShowName();
                            ChatDaoService.getInstance().saveSession(sessionFlag);
                            return;
                        }
                    } else {
                        ImageCacheHelper.displayImageByResId(view, R.mipmap.default_photo);
                    }
                }
            }
        }).executeOnExecutor(UilExecutor.getInstance());
    }

    /**
     * Dispatch order: the UserAvatarHelper hook first, then user sessions, the four app-like
     * types, discussions, meetings, and finally a generic session avatar with KeyboardUtil's
     * session name.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static void bindSession(ImageView imageview, TextView textview, Session session, boolean flag) {
        // sessions handled by the file module are bound there
        if (UserAvatarHelper.Companion.bindView(imageview, textview, session)) {
            return;
        }
        if (SessionType.User.equals(session.type)) {
            bindUserSession(imageview, textview, session, flag);
            return;
        }
        // LightApp, Service, NativeApp and SystemApp all resolve through the app cache and
        // AppManager.
        if (SessionType.LightApp.equals(session.type) || SessionType.Service.equals(session.type) || SessionType.NativeApp.equals(session.type) || SessionType.SystemApp.equals(session.type)) {
            bindAppSession(imageview, textview, session, flag);
            return;
        }
        if (SessionType.Discussion.equals(session.type)) {
            bindDiscussionSession(imageview, textview, session, flag);
        } else if (session.isMeeting()) {
            MeetingAvatarHelper.setMeetingAvatar(session, imageview);
            textview.setText(KeyboardUtil.getSessionName(session));
        } else {
            AvatarLoader.displaySessionAvatar(imageview, session, flag, true);
            textview.setText(KeyboardUtil.getSessionName(session));
        }
    }

    /**
     * For example, an Employee with a blank displayName falls back to the localized title. An
     * uninitialized user other than the login user gets a suffix and a fixed avatar. Otherwise,
     * with checkOnline and online status enabled for the domain, an offline user gets a not-online
     * suffix. The avatar then loads from its URL if present, else by id and domain.
     */
    public static void bindShowItem(ImageView imageview, TextView textview, ShowListItem showlistitem, boolean flag, boolean checkOnline) {
        String displayName;
        if (showlistitem instanceof Employee) {
            displayName = ((Employee) showlistitem).displayName;
        } else {
            displayName = null;
        }
        if (StringUtils.isBlank(displayName)) {
            displayName = showlistitem.getTitleI18n(BaseApplicationLike.baseContext);
        }
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(BaseApplicationLike.baseContext);
        ColorMatrix colormatrix = new ColorMatrix();
        // The login user is exempt, so their own avatar is never replaced by the not-initialized
        // image.
        if (!User.isInitialized(showlistitem.getStatus()) && !loginUserId.equals(showlistitem.getId())) {

            displayName += BaseApplicationLike.baseContext.getString(R.string.tip_not_initialize);
            colormatrix.reset();
            // A fresh or reset ColorMatrix is the identity, so this filter leaves the image
            // colours unchanged.
            imageview.setColorFilter(new ColorMatrixColorFilter(colormatrix));
            ImageCacheHelper.displayImageByResId(imageview, R.mipmap.avatar_not_initialize);
        } else {

            if (checkOnline) {
                if (DomainSettingsManager.getInstance().isOnlineStatusEnabled() && !OnlineStatusManager.getInstance().isOnline(showlistitem.getId())) {

                    displayName += BaseApplicationLike.baseContext.getString(R.string.tip_not_online);
                } else {

                    colormatrix.reset();
                }
                // The filter is only touched when checkOnline is true; otherwise the view keeps
                // whatever filter it already had.
                imageview.setColorFilter(new ColorMatrixColorFilter(colormatrix));
            }
            String avatar = showlistitem.getAvatar();
            // A blank avatar URL falls back to loading by user id and domain.
            if (!StringUtils.isBlank(avatar)) {
                AvatarLoader.displayUserPhoto(avatar, imageview, flag, true);
            } else {
                AvatarLoader.loadUserAvatar(imageview, showlistitem.getId(), showlistitem.getDomainId(), flag, true);
            }
        }
        // textview may be null, in which case only the image is bound.
        if (textview != null) {
            textview.setText(displayName);
        }
    }
}
