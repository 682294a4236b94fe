/*
 * Runs each favorites call from FavoritesRequest as a task on AsyncTaskExecutor: the request and
 * JSON parsing happen in doInBackground, and results are delivered in onPostExecute. The add and
 * fetch methods share one path. They test the NetResponse with the inherited needsRetry, then
 * either call networkFail or parse the text from ResponseUtils.getResult into a model. They return
 * null from the background step whenever they have already reported a failure, so onPostExecute
 * calls the success callback only for a non-null result. The delete and tag-update methods instead
 * pass the raw NetResponse to onPostExecute and decide success or failure there.
 */
package com.selnotro.atwork.api.sdk.favorite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteList;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteModel;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteResponseModel;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.net.NetResponseHandler;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.shared.SharedSettings;
import com.selnotro.atwork.infrastructure.utils.AsyncTaskTracker;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.google.gson.Gson;
import com.w6s.model.favorite.Favorite;
import com.w6s.model.favorite.FavoriteTag;
import com.w6s.model.favorite.FavoriteUsage;
import thread.pool.AsyncTaskExecutor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesAsyncNetService extends NetResponseHandler {
    /**
     * Shared instance returned by getInstance; each method call builds a new task, so no task
     * object is reused between calls.
     */
    public static final FavoritesAsyncNetService INSTANCE = new FavoritesAsyncNetService();

    public static final FavoritesAsyncNetService getInstance() {
        return INSTANCE;
    }

    /**
     * Each listener adds one success callback to BaseCallBackNetWorkListener, whose networkFail
     * receives a code and message when a call fails.
     */
    public interface OnAddFavoriteListener extends BaseCallBackNetWorkListener {
        void onAddFavoriteSuccess(Favorite favorite);
    }

    public interface OnDeleteFavoriteListener extends BaseCallBackNetWorkListener {
        void onDeleteFavoriteSuccess();
    }

    /**
     * Success callback carrying a list of FavoriteTag values.
     */
    public interface OnFetchFavoriteTagsListener extends BaseCallBackNetWorkListener {
        void onFetchSuccess(List<FavoriteTag> favoriteTags);
    }

    public interface OnFetchFavoritesListener extends BaseCallBackNetWorkListener {
        void onFetchFavoritesSuccess(FavoriteList favoriteList);
    }

    public interface OnFetchFavoriteUsageListener extends BaseCallBackNetWorkListener {
        void onFetchFavoriteUsageSuccess(FavoriteUsage favoriteUsage);
    }

    /**
     * Posts the raw JSON body as a new favorite. A null result means the failure was already
     * reported, so onPostExecute skips the success callback.
     */
    @SuppressLint("StaticFieldLeak")
    public void addFavorite(Context context, final String body, final OnAddFavoriteListener onAddFavoriteListener) {
        // This method uses AsyncTaskTracker's TrackedAsyncTask, while the others use a plain
        // AsyncTask; all of them run on AsyncTaskExecutor.
        new AsyncTaskTracker.TrackedAsyncTask<Void, Void, Favorite>() {
            @Override
            protected Favorite doInBackground(Void... voidArr) {
                NetResponse addFavorite = FavoritesRequest.getInstance().addFavorite(context, body);
                if (needsRetry(addFavorite)) {
                    if (onAddFavoriteListener != null) {
                        // The code and message are parsed from requestTag by ResponseUtils; with
                        // no tag the listener gets the fixed pair -1 and "unknown error".
                        if (addFavorite.requestTag != null) {
                            onAddFavoriteListener.networkFail(ResponseUtils.getErrorCode(addFavorite.requestTag), ResponseUtils.getErrorMessage(addFavorite.requestTag));
                        } else {
                            onAddFavoriteListener.networkFail(-1, "unknown error");
                        }
                    }
                    return null;
                }
                // The result text is parsed into FavoriteResponseModel by JsonUtil, and toFavorite
                // then builds the Favorite, including its searchable text.
                return FavoriteResponseModel.toFavorite(context, JsonUtil.fromJson(ResponseUtils.getResult(addFavorite.requestTag), FavoriteResponseModel.class));
            }

            @Override
            protected void onPostExecute(Favorite favorite) {
                if (favorite == null || onAddFavoriteListener == null) {
                    return;
                }
                onAddFavoriteListener.onAddFavoriteSuccess(favorite);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Sends the ids in list to FavoritesRequest, which wraps them as favorites_ids. The whole
     * NetResponse reaches onPostExecute, so both outcomes are reported on the main thread.
     */
    public void deleteFavorites(Context context, List<String> list, final BaseCallBackNetWorkListener baseCallBackNetWorkListener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... voidArr) {
                return FavoritesRequest.getInstance().deleteFavorites(context, list);
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (baseCallBackNetWorkListener == null) {
                    return;
                }
                if (!needsRetry(netResponse)) {
                    baseCallBackNetWorkListener.onSuccess();
                } else {
                    // Failure passes the HTTP status and errorMessage from the NetResponse, not
                    // the code parsed from requestTag as addFavorite does.
                    baseCallBackNetWorkListener.networkFail(netResponse.httpStatus, netResponse.errorMessage);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Fetches the user's favorite usage and stores its cost in SharedSettings before handing the
     * result to the listener.
     */
    public void fetchFavoriteUsage(Context context, final OnFetchFavoriteUsageListener onFetchFavoriteUsageListener) {
        new AsyncTask<Void, Void, FavoriteUsage>() {
            @Override
            protected FavoriteUsage doInBackground(Void... voidArr) {
                NetResponse fetchUsage = FavoritesRequest.getInstance().fetchUsage(context);
                // A null NetResponse falls through to the final return null, so neither callback
                // is called.
                if (fetchUsage != null) {
                    if (needsRetry(fetchUsage)) {
                        if (onFetchFavoriteUsageListener != null) {
                            onFetchFavoriteUsageListener.networkFail(fetchUsage.httpStatus, fetchUsage.errorMessage);
                        }
                        return null;
                    }
                    FavoriteUsage favoriteUsage = new Gson().fromJson(ResponseUtils.getResult(fetchUsage.requestTag), FavoriteUsage.class);
                    // Gson returns null for empty result text, and that case is reported through
                    // notifyParseError rather than networkFail.
                    if (favoriteUsage == null) {
                        notifyParseError(onFetchFavoriteUsageListener);
                        return null;
                    }
                    // The cost is saved only after a successful parse, in the background step,
                    // before onPostExecute runs.
                    SharedSettings.getInstance().setFavoriteCost(context, favoriteUsage.getCost());
                    return favoriteUsage;
                }
                return null;
            }

            @Override
            protected void onPostExecute(FavoriteUsage favoriteUsage) {
                if (favoriteUsage != null) {
                    if (onFetchFavoriteUsageListener != null) {
                        onFetchFavoriteUsageListener.onFetchFavoriteUsageSuccess(favoriteUsage);
                    }
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Fetches a page of favorites. skip, limit and refreshTime fill the URL template in that
     * order; see FavoritesRequest.fetchFavorites.
     */
    public void fetchFavorites(Context context, int skip, int limit, long refreshTime, final OnFetchFavoritesListener onFetchFavoritesListener) {
        new AsyncTask<Void, Void, FavoriteList>() {
            @Override
            protected FavoriteList doInBackground(Void... voidArr) {
                NetResponse fetchFavorites = FavoritesRequest.getInstance().fetchFavorites(context, skip, limit, refreshTime);
                if (fetchFavorites != null) {
                    if (needsRetry(fetchFavorites)) {
                        if (onFetchFavoritesListener != null) {
                            onFetchFavoritesListener.networkFail(fetchFavorites.httpStatus, fetchFavorites.errorMessage);
                        }
                        return null;
                    }
                    // The result text is parsed directly as FavoriteResult, so deleted_list,
                    // updated_list and last_timestamp must be top-level keys in that text.
                    FavoriteModel.FavoriteResult favoriteResult = new Gson().fromJson(ResponseUtils.getResult(fetchFavorites.requestTag), FavoriteModel.FavoriteResult.class);
                    if (favoriteResult == null) {
                        notifyParseError(onFetchFavoritesListener);
                        return null;
                    }
                    FavoriteList favoriteList = new FavoriteList();
                    // A response without updated_list keeps FavoriteResult's initial empty list,
                    // and the loop adds nothing.
                    for (FavoriteResponseModel favoriteResponseModel : favoriteResult.updatedList) {
                        favoriteList.favorites.add(FavoriteResponseModel.toFavorite(context, favoriteResponseModel));
                    }
                    // tags is filled from the deleted_list strings, not from tag names, and
                    // timestamp from last_timestamp.
                    favoriteList.tags = favoriteResult.deletedList;
                    favoriteList.timestamp = favoriteResult.lastTimestamp;
                    return favoriteList;
                }
                return null;
            }

            @Override
            protected void onPostExecute(FavoriteList favoriteList) {
                if (favoriteList != null) {
                    if (onFetchFavoritesListener != null) {
                        onFetchFavoritesListener.onFetchFavoritesSuccess(favoriteList);
                    }
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Posts the favorite's tag list to the tag URL for its id; for example, tags a and b give the
     * body {"tags":["a","b"]}.
     */
    public void updateFavoriteTags(Context context, final Favorite favorite, final BaseCallBackNetWorkListener baseCallBackNetWorkListener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... voidArr) {
                JSONObject body = new JSONObject();
                try {
                    body.put("tags", new JSONArray(favorite.getTags()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return FavoritesRequest.getInstance().updateTags(context, favorite.getFavoriteId(), body.toString());
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (favorite == null) {
                    return;
                }
                if (baseCallBackNetWorkListener == null) {
                    return;
                }
                // As in deleteFavorites, the result is judged here on the main thread from the raw
                // NetResponse.
                if (!needsRetry(netResponse)) {
                    baseCallBackNetWorkListener.onSuccess();
                } else {
                    baseCallBackNetWorkListener.networkFail(netResponse.httpStatus, netResponse.errorMessage);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }
}
