/*
 * Refreshes the cached sticker album list on a background thread and hands the merged list to a
 * listener. The cached album JSON comes from StickerCacheStore, and its album ids and last refresh
 * time go into a CheckStickerRequest posted through StickerNetService. The server's add, update
 * and delete lists are merged into the cache by id, and the result is written back together with
 * the new refresh time before the listener runs.
 */
package com.selnotro.atwork.api.sdk.sticker;

import android.content.Context;
import android.os.AsyncTask;
import android.util.ArrayMap;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.sticker.requestJson.CheckStickerRequest;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerAlbumData;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerAlbumResult;
import com.selnotro.atwork.infrastructure.shared.StickerCacheStore;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import thread.pool.AsyncTaskExecutor;

public class StickerAsyncNetService {



    private static volatile StickerAsyncNetService instance = new StickerAsyncNetService();



    public static StickerAsyncNetService getInstance() {

        return instance;

    }





    /**
     * Each call starts its own AsyncTask on AsyncTaskExecutor's executor. The listener may be
     * null, and in that case the result is dropped.
     */
    public void checkAlbums(final Context context, final OnStickerAlbumsCheckedListener checkedListener) {

        new AsyncTask<Void, Void, List<StickerAlbumData>>() {

            @Override

            protected List<StickerAlbumData> doInBackground(Void... params) {

                CheckStickerRequest requestJsonObj = new CheckStickerRequest();





                // 先从缓存取, 缓存取不到直接NEW

                String albumDataListJson = StickerCacheStore.getInstance().getAlbumsJson(context);
                List<StickerAlbumData> cachedAlbumDataList = new Gson().fromJson(albumDataListJson, new TypeToken<List<StickerAlbumData>>(){}.getType());
                // Gson returns null when there is no cached JSON, so an empty list is used and the
                // loops below never see null.
                if(null == cachedAlbumDataList) {
                    cachedAlbumDataList = new ArrayList<>();
                }


                List<StickerAlbumData> finalList = cachedAlbumDataList;


                // 如果有缓存, 带上albumIds
                if(!CollectionUtil.isEmpty(cachedAlbumDataList)) {
                    List<String> oldAlbumIds = new ArrayList<>();

                    for(StickerAlbumData i : cachedAlbumDataList) {
                        oldAlbumIds.add(i.id);
                    }


                    // These are only set when a cache exists; with an empty cache the request
                    // keeps its defaults, an empty id list and a refresh time of -1.
                    requestJsonObj.albumIds = oldAlbumIds;
                    requestJsonObj.refreshTime = StickerCacheStore.getInstance().getRefreshTime(context);
                }



                String requestJson = new Gson().toJson(requestJsonObj);


                BasicResponseJSON responseJSON = StickerNetService.getInstance().checkAlbums(context, requestJson).responseJson;


                // 无数据  直接返回
                if(null == responseJSON) {
                    return finalList;
                } else {
                    // The cast holds because StickerNetService.checkAlbums only ever attaches a
                    // StickerAlbumResult as the response JSON.
                    StickerAlbumResult responseJsonObj = (StickerAlbumResult) responseJSON;

                    if(null == responseJsonObj.result) {
                        return finalList;
                    }




                    /**
                     * 数据 还得分两类: 无缓存数据  and 有缓存数据
                     * 无论哪类,  需要拿之前缓存的表情包, 根据新数据  做校验生成新的表情包
                     * 所以使用map 了,方便操作
                     */

                    // old or newest  copy
                    Map<String, StickerAlbumData> albumDataMap = new ArrayMap<>();

                    // The map is keyed by album id, so each add, update or delete touches a single
                    // entry, and a later put with the same id replaces the earlier value.
                    for (StickerAlbumData stickerAlbumData : cachedAlbumDataList) {
                        albumDataMap.put(stickerAlbumData.id, stickerAlbumData);
                    }






                    // 1. 新增的话, 则补充
                    List<StickerAlbumData> addStickerAlbumList = responseJsonObj.result.addList;
                    if(!CollectionUtil.isEmpty(addStickerAlbumList)) {
                        // An added album whose id is already cached overwrites the cached copy
                        // instead of adding a duplicate.
                        for (StickerAlbumData stickerAlbumData : addStickerAlbumList) {
                            albumDataMap.put(stickerAlbumData.id, stickerAlbumData);
                        }
                    }



                    // 2. 更新的话, 则替换
                    List<StickerAlbumData> updatedStickerAlbumList = responseJsonObj.result.updatedList;
                    if(!CollectionUtil.isEmpty(updatedStickerAlbumList)) {
                        List<String> updatedAlbumIds = new ArrayList<>();
                        for (StickerAlbumData albumData : updatedStickerAlbumList) {
                            updatedAlbumIds.add(albumData.id);
                            albumDataMap.put(albumData.id, albumData);
                        }

                        // Updated ids are saved only when this response contains updates;
                        // otherwise the previously saved ids stay as they were.
                        StickerCacheStore.getInstance().saveUpdatedAlbumIds(context, new Gson().toJson(updatedAlbumIds));
                    }



                    // 3. 删除的话, 移除
                    List<String> deletedAlbumIdList = responseJsonObj.result.deletedList;
                    if(!CollectionUtil.isEmpty(deletedAlbumIdList)) {
                        for (String id : deletedAlbumIdList) {
                            // Deletes run last, so an id that appears both in an add or update
                            // list and in the delete list ends up removed. For example, cache {A,
                            // B} with add C, update B to B' and delete A gives {B', C}.
                            albumDataMap.remove(id);
                        }
                    }




                    // reload  取出map中的  valuse
                    List<StickerAlbumData> copyValues = new ArrayList<>(albumDataMap.values());
                    // The cache and the refresh time are written together, so the next call sends
                    // the ids of this merged list along with the time the server just returned.
                    StickerCacheStore.getInstance().saveAlbums(context, new Gson().toJson(copyValues));
                    StickerCacheStore.getInstance().saveRefreshTime(context, responseJsonObj.result.refreshTime);


                    finalList = copyValues;








                }



                return finalList;
            }

            @Override
            protected void onPostExecute(List<StickerAlbumData> stickerAlbumDataList) {
                if(null == checkedListener) {
                    return;
                }

                // Runs on the UI thread. The listener gets the unchanged cached list when there
                // was no response JSON or no result.
                checkedListener.onChecked(stickerAlbumDataList);
            }



        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }




    public interface OnStickerAlbumsCheckedListener {
        void onChecked(List<StickerAlbumData> stickerAlbumDataList);
    }


}
