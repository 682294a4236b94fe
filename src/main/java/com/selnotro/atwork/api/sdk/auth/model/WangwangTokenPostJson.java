/*
 * Request body of six private string fields, which can be filled only through the builder and are
 * turned into JSON by toJson. Each builder setter writes straight into one shared instance and
 * returns nothing, so setters cannot be chained. build returns that same instance, so setter calls
 * made after build still change it.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class WangwangTokenPostJson {

    @SerializedName("username")
    private String username;

    @SerializedName("app_key")
    private String appKey;

    @SerializedName("channel")
    private String channel;

    @SerializedName("region")
    private String region;

    @SerializedName("sign")
    private String sign;

    @SerializedName("password")
    private String password;

    public static Builder builder() {
        return new Builder();
    }

    public String toJson() {
        // Makes a new Gson on each call; fields left unset are omitted, because a default Gson
        // skips null values.
        return new Gson().toJson(this);
    }

    public static class Builder {

        private final WangwangTokenPostJson post = new WangwangTokenPostJson();

        public void setUsername(String username) {
            post.username = username;
        }

        public void setAppKey(String appKey) {
            post.appKey = appKey;
        }

        public void setChannel(String channel) {
            post.channel = channel;
        }

        public void setRegion(String region) {
            post.region = region;
        }

        public void setSign(String sign) {
            post.sign = sign;
        }

        public void setPassword(String password) {
            post.password = password;
        }

        public WangwangTokenPostJson build() {
            return post;
        }
    }
}
