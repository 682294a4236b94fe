package com.selnotro.atwork.infrastructure.utils.encryption;

/**
 * Holds the key that the app encrypts its local files with.
 */
public class EncryptManager {

    private static final EncryptManager sInstance = new EncryptManager();

    private String mEncryptKey;

    public static EncryptManager getInstance() {
        return sInstance;
    }

    public String getEncryptKey() {
        return mEncryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        mEncryptKey = encryptKey;
    }
}
