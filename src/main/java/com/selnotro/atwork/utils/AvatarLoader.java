/*
 * Puts avatars for users, discussions, apps and chat sessions into ImageViews, showing a built-in
 * default image first and then the real picture. loadAvatar is the hub that the per-type and
 * session entry points reduce to: it looks the item up in an in-memory cache and, on a miss,
 * queries the matching manager on the UilExecutor pool before passing the avatar string to
 * showAvatar. Each load stamps the view with a fresh random tag under key_image_loading.
 * Background results are applied only if that tag is still on the view, so a view reused for
 * another item keeps its newest request. Discussions whose avatar string is null take an extra
 * network path that stores the result in the database and remembers discussions that have none.
 */
package com.selnotro.atwork.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.ImageView;

import thread.pool.UilExecutor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.velbevan.cache.AppCache;
import com.velbevan.cache.DiscussionCache;
import com.velbevan.cache.UserCache;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.discussion.DiscussionSyncNetService;
import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryDiscussionResponseJson;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.net.RequestTracker;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.FriendNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.OrgNotifyMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.AppManager;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.manager.UserManager;

import java.util.UUID;

// avatar type codes: 0 user, 1 discussion, 2 app, 3 notice, 4 custom
public class AvatarLoader {

    /**
     * Returns true when the given tag is blank or still equals the view's current loading tag.
     * Callers apply a background result only on true, so a result whose tag was replaced by a
     * later load on the same view is dropped.
     */
    private static boolean isLoadingTagStale(ImageView view, String tag) {
        return StringUtils.isBlank(tag) || tag.equals(view.getTag(R.id.key_image_loading));
    }

    /**
     * When showAppIcon is true, both image arguments of the round options are the default app
     * icon; otherwise the second is -1. The string goes straight to the image cache with no cache
     * or manager lookup.
     */
    public static void displayAppIcon(ImageView imageView, String appIcon, boolean showAppIcon, boolean isWithCircleOrRoundEnabled){
        ImageCacheHelper.displayImage(appIcon, imageView, showAppIcon ? ImageCacheHelper.getRoundOptions(R.mipmap.default_app, R.mipmap.default_app) : ImageCacheHelper.getRoundOptions(R.mipmap.default_app, -1));
    }

    public static void loadAppAvatar(final ImageView view, final String appId, final String appDomainId, final boolean isLocalIncludeOnly, final boolean isWithCircleOrRoundEnabled) {
        loadAvatar(view, 2, appId, appDomainId, isLocalIncludeOnly, isWithCircleOrRoundEnabled, null);
    }

    /**
     * Same shape as displayAppIcon with the group chat default; here isLocalIncludeOnly picks
     * whether the second image argument is the default or -1.
     */
    public static void displayDiscussionIcon(ImageView imageView, String discussionIcon, boolean isLocalIncludeOnly, boolean isWithCircleOrRoundEnabled) {
        ImageCacheHelper.displayImage(discussionIcon, imageView, isLocalIncludeOnly ? ImageCacheHelper.getRoundOptions(R.mipmap.default_groupchat, R.mipmap.default_groupchat) : ImageCacheHelper.getRoundOptions(R.mipmap.default_groupchat, -1));
    }

    public static void displayGroupChatAvatar(ImageView imageView, String discussionIcon, boolean isLocalIncludeOnly, boolean isWithCircleOrRoundEnabled) {
        displayDiscussionIcon(imageView, discussionIcon, isLocalIncludeOnly, isWithCircleOrRoundEnabled);
    }

    public static void loadGroupChatAvatar(final ImageView view, final String discussionId, final boolean isLocalIncludeOnly, final boolean isWithCircleOrRoundEnabled) {
        loadDiscussionAvatarById(view, discussionId, isLocalIncludeOnly, isWithCircleOrRoundEnabled);
    }

    public static void loadDiscussionAvatarById(final ImageView view, final String discussionId, final boolean isLocalIncludeOnly, final boolean isWithCircleOrRoundEnabled) {
        loadAvatar(view, 1, discussionId, null, isLocalIncludeOnly, isWithCircleOrRoundEnabled, null);
    }

    /**
     * The anonymous AsyncTask keeps a reference to the view while its lookup runs on the pool.
     * Types 3 and 4 match no cache or manager branch, so they always end on getDefaultAvatarRes,
     * which gives the user photo for them.
     */
    @SuppressLint("StaticFieldLeak")
    public static void loadAvatar(final ImageView view, final int type, final String id, final String domainId, final boolean isLocalIncludeOnly, final boolean isWithCircleOrRoundEnabled, final DisplayImageOptions displayImageOptions) {
        // A new tag per call marks this request as the newest for the view; the async branch
        // compares against it before touching the view.
        final String tag = UUID.randomUUID().toString();
        view.setTag(R.id.key_image_loading, tag);

        // A blank id shows the default and cancels any display in flight, so an earlier load
        // cannot paint over it.
        if (StringUtils.isBlank(id)) {
            ImageCacheHelper.setImageResource(view, getDefaultAvatarRes(type));
            ImageCacheHelper.cancelDisplay(view);
            return;
        }

        ShowListItem item = null;
        if (1 == type) {
            item = DiscussionCache.getInstance().getDiscussion(id);
        } else if (2 == type) {
            item = AppCache.getInstance().getApp(id);
        } else if (0 == type) {
            item = UserCache.getInstance().getUser(id);
        }

        // Cache hit: the avatar is shown at once with no background work.
        if (item != null) {
            showAvatar(item.getAvatar(), type, item.getId(), isLocalIncludeOnly, isWithCircleOrRoundEnabled, displayImageOptions, view);
        } else {
            // Cache miss: the default shows while the manager lookup runs. For example,
            // loadUserAvatar(view, "u1", "d1", true, true) with no cached user shows
            // default_photo, then queryUser runs on the pool and, if it returns a user, showAvatar
            // replaces the default.
            ImageCacheHelper.setImageResource(view, getDefaultAvatarRes(type));
            new AsyncTask<Void, ShowListItem, ShowListItem>() {

                @Override
                protected ShowListItem doInBackground(Void... params) {
                    if (1 == type) {
                        return DiscussionManager.getInstance().getDiscussion(BaseApplicationLike.baseContext, id);
                    } else if (2 == type) {
                        return AppManager.getInstance().queryApp(BaseApplicationLike.baseContext, id, domainId);
                    } else if (0 == type) {
                        return UserManager.getInstance().queryUser(BaseApplicationLike.baseContext, id, domainId);
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(ShowListItem item) {
                    // Returns early when a later loadAvatar or loadDiscussionAvatar call on this
                    // view has put a different tag on it.
                    if (!isLoadingTagStale(view, tag)) return;

                    if (item != null) {
                        showAvatar(item.getAvatar(), type, item.getId(), isLocalIncludeOnly, isWithCircleOrRoundEnabled, displayImageOptions, view);

                    } else {
                        // Nothing found: reset to the default and cancel any pending display.
                        ImageCacheHelper.setImageResource(view, getDefaultAvatarRes(type));
                        ImageCacheHelper.cancelDisplay(view);

                    }
                }
            }.executeOnExecutor(UilExecutor.getInstance());
        }


    }

    public static void displaySessionAvatar(ImageView imageView, Session session, boolean isLocalIncludeOnly, boolean isWithCircleOrRoundEnabled) {
        loadSessionAvatar(imageView, session, isLocalIncludeOnly, isWithCircleOrRoundEnabled, null);
    }

    /**
     * Maps the session type to an avatar type code; any type other than the four listed is treated
     * as an app (2).
     */
    public static void loadSessionAvatar(final ImageView view, final Session session, final boolean isLocalIncludeOnly, final boolean isWithCircleOrRoundEnabled, final DisplayImageOptions displayImageOptions) {
        int type;
        if (SessionType.Discussion.equals(session.type)) {
            type = 1;

        } else if (SessionType.User.equals(session.type)) {
            type = 0;

        } else if (SessionType.Notice.equals(session.type)) {
            type = 3;

        } else if(SessionType.Custom.equals(session.type)) {
            type = 4;

        } else {
            type = 2;

        }

        // Notice sessions never reach loadAvatar. The known senders get fixed icons, and any other
        // notice identifier returns without touching the view, which keeps whatever image it had.
        if (3 == type) {
            if (FriendNotifyMessage.FROM.equalsIgnoreCase(session.identifier)) {
                ImageCacheHelper.setImageResource(view, R.mipmap.icon_new_friends);
                return;
            } else if (OrgNotifyMessage.FROM.equalsIgnoreCase(session.identifier)) {
                ImageCacheHelper.setImageResource(view, R.mipmap.icon_org_applying);
                return;
            } else if ("workplus_system".equalsIgnoreCase(session.identifier)) {
                ImageCacheHelper.setImageResource(view, R.mipmap.icon_system_notice);
                return;
            } else if ("real_workplus_system".equalsIgnoreCase(session.identifier)) {
                ImageCacheHelper.setImageResource(view, R.mipmap.icon_transaction_assistant_notice);
                return;
            } else if ("dropbox_overdue_remind".equalsIgnoreCase(session.identifier)) {
                ImageCacheHelper.setImageResource(view, R.mipmap.icon_file_share_notice);
                return;
            }

            return;
        }
        // Fixed icons for special session identifiers. The email match ignores case, while the two
        // checks below are case-sensitive and set the resource directly on the view.
        if ("workplus_email_id".equalsIgnoreCase(session.identifier)) {
            ImageCacheHelper.setImageResource(view, R.mipmap.icon_email_session);
            return;
        }

        if("discussion_conversations_helper".equals(session.identifier)){
            view.setImageResource(R.mipmap.icon_discussion_helper);
            return;
        }

        if ("component_announce_app".equals(session.identifier)) {
            view.setImageResource(R.mipmap.icon_announce_app);
            return;
        }

        // Everything else, including custom sessions (type 4), goes through loadAvatar with the
        // session identifier as the id.
        loadAvatar(view, type, session.identifier, session.domainId, isLocalIncludeOnly, isWithCircleOrRoundEnabled, displayImageOptions);
    }

    public static void displayUserPhoto(String userPhoto, ImageView view, boolean isLocalIncludeOnly, boolean isWithCircleOrRoundEnabled) {
        ImageCacheHelper.displayImage(userPhoto, view, isLocalIncludeOnly ? ImageCacheHelper.getRoundOptions(R.mipmap.default_photo, R.mipmap.default_photo) : ImageCacheHelper.getRoundOptions(R.mipmap.default_photo, -1));
    }

    public static void loadUserAvatar(final ImageView view, final String userId, final String domainId, final boolean isLocalIncludeOnly, final boolean isWithCircleOrRoundEnabled) {
        loadAvatar(view, 0, userId, domainId, isLocalIncludeOnly, isWithCircleOrRoundEnabled, null);
    }

    /**
     * A non-blank avatar string is displayed directly with the avatar options; otherwise the user
     * is resolved by id through loadUserAvatar with local-only and round set.
     */
    public static void displayUserHandleAvatar(UserHandleInfo userHandleInfo, ImageView imageView) {
        if (StringUtils.isBlank(userHandleInfo.avatar)) {
            loadUserAvatar(imageView, userHandleInfo.userId, userHandleInfo.domainId, true, true);

        } else {
            ImageCacheHelper.displayImage(userHandleInfo.avatar, imageView, ImageCacheHelper.getAvatarOptions());
        }

    }

    /**
     * Fetches a discussion from the server when its record has a null avatar string. The key is
     * recorded in RequestTracker when the server returns no discussion or a blank avatar, so later
     * calls for the same id skip the request and show the options' empty-uri image.
     */
    @SuppressLint("StaticFieldLeak")
    private static void loadDiscussionAvatar(final String discussionId, final ImageView view, final DisplayImageOptions displayImageOptions) {
        final String key = "showDiscussionNoAvatar_" + discussionId;

        // Only untracked discussions go to the network. Tracked ones fall to the else branch,
        // which needs non-null options; showAvatar always supplies them.
        if (RequestTracker.instance.isUntracked(key)) {
            final String tag = UUID.randomUUID().toString();
            view.setTag(R.id.key_image_loading, tag);

            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    NetResponse response = DiscussionSyncNetService.getInstance().queryDiscussions(BaseApplicationLike.baseContext, discussionId);
                    Discussion discussion = null;
                    // On a failed response the server status and message go to ErrorHandleUtil
                    // when a response body exists; the discussion stays null and is tracked below.
                    if (response.isJsonSuccess()) {
                        discussion = ((QueryDiscussionResponseJson) response.responseJson).result;
                    } else {
                        if (response.responseJson != null) {
                            ErrorHandleUtil.handleError(response.responseJson.status, response.responseJson.message);
                        }
                    }

                    if (discussion == null || StringUtils.isBlank(discussion.avatar)) {
                        RequestTracker.instance.track(key);
                        return "";
                    }

                    // 将新的头像信息更新到DB
                    com.velbevan.db.service.repository.DiscussionRepository.getInstance().updateAvatar(discussionId, discussion.avatar);

                    return discussion.avatar;
                }

                @Override
                protected void onPostExecute(String s) {
                    // Applies the fetched string only if this request's tag is still on the view.
                    if (isLoadingTagStale(view, tag)) {
                        ImageCacheHelper.displayImage(s, view, displayImageOptions);
                    }

                }
            }.executeOnExecutor(UilExecutor.getInstance());
        } else {
            view.setImageDrawable(displayImageOptions.getImageForEmptyUri(view.getResources()));
        }
    }

    /**
     * Picks the options and the display route for an avatar string. The discussionId parameter
     * carries the item's id for any type, but it is only used for type 1.
     */
    public static void showAvatar(String avatar, int type, String discussionId, boolean isLocalIncludeOnly, boolean isWithCircleOrRoundEnabled, DisplayImageOptions displayImageOptions, ImageView imageView) {
        // If the view already shows this avatar, local-only is dropped, so the options built below
        // get -1 as their second image instead of the default.
        if (isLocalIncludeOnly && ImageCacheHelper.isDisplayingImage(imageView, avatar)) {
            isLocalIncludeOnly = false;
        }

        // Caller options win; otherwise defaults come from the type. Example: type 2, local-only,
        // round enabled and not already showing this avatar gives getRoundOptions(default_app,
        // default_app).
        if (displayImageOptions == null) {
            if (isLocalIncludeOnly) {
                displayImageOptions = isWithCircleOrRoundEnabled ? ImageCacheHelper.getRoundOptions(getDefaultAvatarRes(type), getDefaultAvatarRes(type)) : ImageCacheHelper.getPlainOptions(getDefaultAvatarRes(type), getDefaultAvatarRes(type));
            } else {
                displayImageOptions = isWithCircleOrRoundEnabled ? ImageCacheHelper.getRoundOptions(getDefaultAvatarRes(type), -1) : ImageCacheHelper.getPlainOptions(getDefaultAvatarRes(type), -1);
            }
        }

        // Only a null avatar on a discussion triggers the server fetch. A blank but non-null
        // string, or a null avatar for any other type, goes straight to the image cache.
        if (1 == type && avatar == null) {
            loadDiscussionAvatar(discussionId, imageView, displayImageOptions);

        } else {
            ImageCacheHelper.displayImage(avatar, imageView, displayImageOptions);
        }
    }

    /**
     * Type 1 maps to the group chat default and 2 to the app default; every other code, including
     * 0, 3 and 4, maps to the user photo.
     */
    private static int getDefaultAvatarRes(int type) {
        return 1 == type ? R.mipmap.default_groupchat : (2 == type ? R.mipmap.default_app : R.mipmap.default_photo);
    }

}
