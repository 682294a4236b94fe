/*
 * Keeps favorites in step between the server, a local repository and an in-memory cache, and
 * reports results to callers through Handler message codes or listeners. Server calls go through
 * FavoritesAsyncNetService, and their results are then written locally by saveFavorites,
 * deleteFavoritesLocally or replaceFavoritesLocally. Each of those runs as an AsyncTask on
 * DbExecutor whose onPostExecute updates FavoriteCache and then calls the listener. getFavorite
 * reads the cache first, while the fetch and query methods read the repository. Handler codes used
 * are 0 for an add or tag edit, 1 when paging ends, 2 for a delete, 3 for a local list and 7 for
 * replaced tags.
 */
package com.selnotro.atwork.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import thread.pool.DbExecutor;

import com.velbevan.cache.ImageCache;
import com.velbevan.cache.FavoriteCache;
import com.velbevan.db.service.repository.FavoriteRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.favorite.FavoritesAsyncNetService;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteRequestModel;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteList;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.SharedSettings;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.modules.chat.util.FavoriteRequestBuilder;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ToastUtil;
import com.google.gson.Gson;
import com.w6s.FavoriteType;
import com.w6s.model.favorite.Favorite;
import com.w6s.model.favorite.FavoriteUsage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteManager {

    /**
     * The only field of the class, so all shared state lives in FavoriteCache and
     * FavoriteRepository.
     */
    private static final FavoriteManager instance = new FavoriteManager();

    public static final FavoriteManager getInstance() {
        return instance;
    }

    /**
     * Builds the request from the session and message and posts it as JSON. On success it signals
     * the handler, shows a toast and stores the returned favorite locally with no completion
     * listener.
     */
    public void addFavorite(final Activity activity, Session session, final ChatPostMessage message, final Handler handler) {
        FavoriteRequestModel model = FavoriteRequestBuilder.build(activity, session, message);
        FavoritesAsyncNetService.getInstance().addFavorite(activity, new Gson().toJson(model), new FavoritesAsyncNetService.OnAddFavoriteListener() {
            @Override
            public void onAddFavoriteSuccess(final Favorite favorite) {
                // The handler is optional here; code 0 only reports that the server accepted the
                // favorite.
                if (handler != null) {
                    handler.obtainMessage(0).sendToTarget();
                }

                ToastUtil.showToast(R.string.favorite_success);
                // 收藏文件消息时保存本地文件路径和文件状态
                if (message instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) message;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("local_file_path", fileTransferChatMessage.filePath);
                        jsonObject.put("local_file_status", fileTransferChatMessage.fileStatus.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If a JSONException is thrown, the object keeps whatever keys were put before
                    // it and is still stored as extra data.
                    favorite.setExtraData(jsonObject.toString());
                }
                // Wrapping the single favorite in a new FavoriteList lets it go through the shared
                // save path that updates both the repository and the cache.
                FavoriteList favoriteList = new FavoriteList();
                favoriteList.favorites.add(favorite);
                saveFavorites(favoriteList, null);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void networkFail(int errorCode, String data) {
                // Failures that arrive after the user has logged out are dropped without a toast.
                if(!LoginUserInfo.getInstance().isLogin(BaseApplicationLike.baseContext)) {
                    return;
                }

                if (null != activity) {
                    activity.runOnUiThread(() -> {
                        // Error code 201053 gets the over-limit message and every other code gets
                        // the generic failure; nothing is shown when activity is null.
                        if (errorCode == 201053) {
                            ToastUtil.showToast(R.string.fav_over_limit);
                            return;
                        }
                        ToastUtil.showToast(R.string.favorite_fail);
                    });
                }
            }
        });
    }

    /**
     * Deletes on the server first. Local rows and cache entries are removed only after the server
     * succeeds, and then code 2 is sent. A server failure only shows a toast and leaves local data
     * as it was.
     */
    public void deleteFavorites(final Context context, final List<String> ids, final Handler handler) {
        FavoritesAsyncNetService.getInstance().deleteFavorites(context, ids, new BaseCallBackNetWorkListener() {
            @Override
            public void onSuccess() {
                deleteFavoritesLocally(ids, new FavoriteRepository.OnFavoriteDbOptListener() {
                    @Override
                    public void optDbResult(boolean result) {
                        if (result) {
                            ToastUtil.toast(R.string.delete_success);
                            handler.obtainMessage(2).sendToTarget();
                        }
                    }
                });
            }

            @Override
            public void networkFail(int errorCode, String data) {
                ToastUtil.toast(R.string.delete_fail);
            }
        });
    }

    /**
     * Fetches usage data and replaces every locally stored tag with the returned ones. Code 7 is
     * sent only when the handler is non-null, and network failures are ignored.
     */
    public void fetchFavoriteUsage(Context context, final Handler handler) {
        FavoritesAsyncNetService.getInstance().fetchFavoriteUsage(context, new FavoritesAsyncNetService.OnFetchFavoriteUsageListener() {
            @Override
            public void onFetchFavoriteUsageSuccess(FavoriteUsage usage) {
                replaceFavoritesLocally(usage.getFavoriteTags(), new FavoriteRepository.OnFavoriteDbOptListener() {
                    @Override
                    public void optDbResult(boolean result) {
                        if (result) {
                            if (handler != null) {
                                handler.obtainMessage(7).sendToTarget();
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void networkFail(int errorCode, String data) {
            }
        });
    }

    /**
     * Pages through the server's favorites until a short page arrives. Each page is saved locally
     * and its favorites are appended to favList, which the caller owns and which collects every
     * page. The stored timestamp is updated only after the last page.
     */
    public void fetchFavorites(final Context context, final int index, final int count, final long timestamp, final List<Favorite> favList, final Handler handler) {
        FavoritesAsyncNetService.getInstance().fetchFavorites(context, index, count, timestamp, new FavoritesAsyncNetService.OnFetchFavoritesListener() {
            @Override
            public void onFetchFavoritesSuccess(final FavoriteList favoriteList) {
                // A null list ends paging with no handler message, and so do network failures.
                if (favoriteList == null) {
                    return;
                }
                saveFavorites(favoriteList, new FavoriteRepository.OnFavoriteDbOptListener() {
                    @Override
                    public void optDbResult(boolean result) {
                        final List<Favorite> favorites = favList;
                        favorites.addAll(favoriteList.favorites);
                        // 本页数据已满, 继续拉取下一页
                        if (favoriteList.favorites.size() + favoriteList.tags.size() == count) {
                            fetchFavorites(context, index + count, count, timestamp, favorites, handler);
                        } else {
                            SharedSettings.getInstance().setFavoriteTimestamp(context, favoriteList.timestamp);
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void networkFail(int errorCode, String data) {

            }
        });
    }

    /**
     * Looks in the cache first. On a miss, the repository result is cached so later lookups skip
     * the database. Returns null when neither has the favorite, and a null result is not cached.
     */
    public Favorite getFavorite(String favoriteId) {
        Favorite favorite = FavoriteCache.getInstance().getFavorite(favoriteId);
        if (favorite != null) {
            return favorite;
        }
        favorite = FavoriteRepository.getInstance().getFavorite(favoriteId);
        if (favorite != null) {
            FavoriteCache.getInstance().putFavorite(favorite);
        }
        return favorite;
    }

    /**
     * Tries cached bitmaps for itemUrl and then for defaultUrl synchronously. If both miss, a
     * non-empty itemUrl is loaded asynchronously and the method returns without touching the view.
     * Otherwise a non-empty defaultUrl is loaded asynchronously, and when both are empty the
     * no_photo placeholder is decoded.
     */
    public void loadAvatarImage(final Context context, final String key, String itemUrl, String defaultUrl, byte[] data, boolean original, final ImageView view) {
        Bitmap imgReturn = null;
        imgReturn = ImageCache.getInstance().loadImageBitmap(context, key, itemUrl, original, data);

        // 加载默认头像
        if (imgReturn == null) {
            imgReturn = ImageCache.getInstance().loadImageBitmap(context, key, defaultUrl, original, data);
        }
        if (imgReturn == null) {
            if (!TextUtils.isEmpty(itemUrl)) {
                loadImage(context, key, view, itemUrl);
                return;
            } else if (!TextUtils.isEmpty(defaultUrl)) {
                loadImage(context, key, view, defaultUrl);
            } else {
                imgReturn = BitmapFactory.decodeResource(context.getResources(), R.mipmap.no_photo);
            }
        }
        view.setImageBitmap(imgReturn);
    }

    private void loadImage(final Context context, final String key, final ImageView view, String url) {
        ImageCacheHelper.displayImage(url, view, ImageCacheHelper.getDefaultDisplayOptions(), new ImageCacheHelper.ImageLoadedListener() {
            @Override
            public void onImageLoadedComplete(Bitmap imgReturn) {
                // The view's tag must still equal key, so a view reassigned to another key during
                // the load keeps its newer image.
                if (imgReturn != null && isImageViewTagged(key, view)) {
                    view.setImageBitmap(imgReturn);
                }
            }

            @Override
            public void onImageLoadedFail() {
                // On failure the placeholder is set without checking the tag.
                Bitmap imgReturn = BitmapFactory.decodeResource(context.getResources(), R.mipmap.no_photo);
                view.setImageBitmap(imgReturn);
            }
        });
    }

    private boolean isImageViewTagged(String targetId, ImageView imageView) {
        return imageView.getTag() != null && imageView.getTag().equals(targetId);
    }

    /**
     * Sends the edited tags to the server. On success it signals code 0, shows a toast and saves
     * the favorite locally, then finishes the activity with RESULT_OK whether or not the local
     * save succeeded.
     */
    public void editFavoriteTag(final Activity activity, final Favorite favorite, final Handler handler) {
        FavoritesAsyncNetService.getInstance().updateFavoriteTags(activity, favorite, new BaseCallBackNetWorkListener() {
            @Override
            public void onSuccess() {
                if (handler != null) {
                    handler.obtainMessage(0).sendToTarget();
                }

                ToastUtil.toast(R.string.edit_tag_success);

                FavoriteList favoriteList = new FavoriteList();
                favoriteList.favorites.add(favorite);
                saveFavorites(favoriteList, new FavoriteRepository.OnFavoriteDbOptListener() {
                    @Override
                    public void optDbResult(boolean result) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
            }

            @Override
            public void networkFail(int errorCode, String data) {
                ToastUtil.toast(R.string.edit_tag_fail);
            }
        });
    }

    /**
     * Reads only the repository, without filling the cache, and posts the list with code 3 on the
     * main thread.
     */
    public void fetchFavoritesByType(Context context, final FavoriteType type, final Handler handler) {
        new AsyncTask<Void, Void, List<Favorite>>(){

            @Override
            protected List<Favorite> doInBackground(Void... params) {
                return FavoriteRepository.getInstance().getFavoritesByType(type);
            }

            @Override
            protected void onPostExecute(List<Favorite> result) {
                if (handler == null) {
                    return;
                }
                handler.obtainMessage(3, result).sendToTarget();
            }
        }.executeOnExecutor(DbExecutor.getInstance());
    }

    /**
     * Unlike fetchFavoritesByType, this also loads a non-empty result into the cache before
     * posting code 3.
     */
    public void fetchAllFavorites(Context context, final Handler handler) {
        new AsyncTask<Void, Void, List<Favorite>>(){

            @Override
            protected List<Favorite> doInBackground(Void... params) {
                List<Favorite> favoriteList = FavoriteRepository.getInstance().getAllFavorites();
                if (!CollectionUtil.isEmpty(favoriteList)) {
                    FavoriteCache.getInstance().putFavorites(favoriteList);
                }
                return favoriteList;
            }

            @Override
            protected void onPostExecute(List<Favorite> result) {
                if (handler == null) {
                    return;
                }
                handler.obtainMessage(3, result).sendToTarget();
            }
        }.executeOnExecutor(DbExecutor.getInstance());
    }

    /**
     * queryId is passed back unchanged so the listener can tell which query a result answers.
     */
    public void queryFavorites(final String queryId, String tag, final String keyword, final FavoriteRepository.OnQueryFavoritesListener listener) {
        new AsyncTask<Void, Void, List<Favorite>>(){

            @Override
            protected List<Favorite> doInBackground(Void... params) {
                return FavoriteRepository.getInstance().searchFavorites(keyword, tag);
            }

            @Override
            protected void onPostExecute(List<Favorite> result) {
                if (listener == null) {
                    return;
                }
                listener.onQueryResult(queryId, result);
            }
        }.executeOnExecutor(DbExecutor.getInstance());
    }

    /**
     * Deletes the ids listed in favoriteList.tags, then saves favoriteList.favorites only if that
     * delete succeeded. The cache is changed the same way only on overall success, so a failed
     * write leaves the cache as it was. The listener, if any, gets the combined result on the main
     * thread.
     */
    public void saveFavorites(final FavoriteList favoriteList, final FavoriteRepository.OnFavoriteDbOptListener listener) {
        new AsyncTask<Void, Void, Boolean>(){

            @Override
            protected Boolean doInBackground(Void... params) {
                boolean successDelete = FavoriteRepository.getInstance().deleteFavorites(favoriteList.tags);
                if (successDelete) {
                    return FavoriteRepository.getInstance().saveFavorites(favoriteList.favorites);
                }
                return successDelete;
            }

            @Override
            protected void onPostExecute(Boolean successSave) {
                if (successSave) {
                    FavoriteCache.getInstance().removeFavorites(favoriteList.tags);
                    FavoriteCache.getInstance().putFavorites(favoriteList.favorites);
                }
                if (listener == null) {
                    return;
                }
                listener.optDbResult(successSave);
            }
        }.executeOnExecutor(DbExecutor.getInstance());
    }

    /**
     * Reports TRUE whatever the repository delete returns, so the cache entries are removed and
     * the listener is told success after any delete attempt.
     */
    private void deleteFavoritesLocally(final List<String> ids, final FavoriteRepository.OnFavoriteDbOptListener listener) {
        new AsyncTask<Void, Void, Boolean>(){

            @Override
            protected Boolean doInBackground(Void... params) {
                FavoriteRepository.getInstance().deleteFavorites(ids);
                return Boolean.TRUE;
            }

            @Override
            protected void onPostExecute(Boolean successDelete) {
                if (successDelete) {
                    FavoriteCache.getInstance().removeFavorites(ids);
                }
                if (listener == null) {
                    return;
                }
                listener.optDbResult(successDelete);
            }
        }.executeOnExecutor(DbExecutor.getInstance());
    }

    /**
     * Clears every stored tag before saving the new list, so tags missing from the list are
     * dropped. The result is always true, so a non-null listener is always called.
     */
    private void replaceFavoritesLocally(final List<String> tags, final FavoriteRepository.OnFavoriteDbOptListener listener) {
        new AsyncTask<Void, Void, Boolean>(){

            @Override
            protected Boolean doInBackground(Void... params) {
                FavoriteRepository.getInstance().clearTags();
                FavoriteRepository.getInstance().saveTags(tags);
                return true;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (success) {
                    if (listener == null) {
                        return;
                    }
                    listener.optDbResult(success);
                }
            }
        }.executeOnExecutor(DbExecutor.getInstance());
    }
}
