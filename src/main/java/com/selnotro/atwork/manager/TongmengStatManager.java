package com.selnotro.atwork.manager;

/**
 * The usage-statistics service. Its outside SDK isn't part of this build: the manager keeps the
 * app id and secret, and statistics are on only when both are set.
 */
public class TongmengStatManager {

    private static final TongmengStatManager sInstance = new TongmengStatManager();

    private String mAppId;

    private String mAppSecret;

    public static TongmengStatManager getInstance() {
        return sInstance;
    }

    public void init(String appId, String appSecret) {
        mAppId = appId;
        mAppSecret = appSecret;
    }
}
