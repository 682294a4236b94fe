/*
 * Builds each favorites endpoint URL by filling an ApiUrls template with the logged-in user's id
 * and access token from LoginUserInfo, then sends it through the shared HttpClient and returns the
 * NetResponse as it is. Usage and list fetches use GET, while delete, tag update and add use POST
 * with a JSON body. Both credentials are read again on every call, so each request uses whatever
 * login LoginUserInfo holds at that moment.
 */
package com.selnotro.atwork.api.sdk.favorite;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesRequest {
    private static final FavoritesRequest INSTANCE = new FavoritesRequest();

    public static FavoritesRequest getInstance() {
        return INSTANCE;
    }

    /**
     * The ids become {"favorites_ids":[...]}; for example, ids x and y give
     * {"favorites_ids":["x","y"]}. The URL template takes the user id, then the token.
     */
    public NetResponse deleteFavorites(Context context, List<String> list) {
        String loginUserAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        String format = String.format(ApiUrls.getInstance().getDeleteFavoritesUrl(), loginUserId, loginUserAccessToken);
        JSONObject body = new JSONObject();
        try {
            body.put("favorites_ids", new JSONArray(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpClient.getInstance().post(format, body.toString());
    }

    /**
     * GET with the user id, then the token, filled into the usage URL template.
     */
    public NetResponse fetchUsage(Context context) {
        String loginUserAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        return HttpClient.getInstance().get(String.format(ApiUrls.getInstance().getFavoriteUsageUrl(), loginUserId, loginUserAccessToken));
    }

    public NetResponse fetchFavorites(Context context, int skip, int limit, long refreshTime) {
        String loginUserAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        // The order is user id, skip, limit, refreshTime, then access token. Reordering would put
        // the values into the wrong placeholders.
        return HttpClient.getInstance().get(String.format(ApiUrls.getInstance().getFetchFavoritesUrl(), loginUserId, skip, limit, refreshTime, loginUserAccessToken));
    }

    public NetResponse updateTags(Context context, String favoriteId, String body) {
        String loginUserAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        // The favorite id sits between the user id and the token, and body is sent as the JSON
        // body.
        return HttpClient.getInstance().post(String.format(ApiUrls.getInstance().getUpdateFavoriteTagsUrl(), loginUserId, favoriteId, loginUserAccessToken), body);
    }

    public NetResponse addFavorite(Context context, String body) {
        String loginUserAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        // body is posted unchanged as the request body.
        return HttpClient.getInstance().post(String.format(ApiUrls.getInstance().getAddFavoriteUrl(), loginUserId, loginUserAccessToken), body);
    }
}
