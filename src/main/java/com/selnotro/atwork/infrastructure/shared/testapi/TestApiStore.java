/*
 * Keeps named test API values in one fixed preference file, Base64-encoding each name before using
 * it as a key, and records the current name under a separate reserved key. setCurrentTestApi
 * stores the encoded name, readCurrentTestApi decodes it, and getCurrentTestApi encodes it again
 * to look up its value. getAllTestApiKeys decodes every key except the reserved one, and clear
 * empties the whole file, including the current choice.
 */
package com.selnotro.atwork.infrastructure.shared.testapi;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.SpUtil;
import com.selnotro.atwork.infrastructure.utils.encryption.Base64Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TestApiStore {

    private static final String lock = "a";

    /**
     * The instance is built when the class loads, so getInstance returns it without creating
     * another.
     */
    private static TestApiStore instance = new TestApiStore();

    public static TestApiStore getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new TestApiStore();
            }

            return instance;
        }
    }

    public void clear(Context context) {
        SpUtil.clearPreferences(context, getPreferenceFileName());
    }

    private String getPreferenceFileName() {
        return "SP_BEEWORKS_TEST_API_FILE_v1";
    }

    public String getTestApiValue(Context context, String key) {
        // Encodes the name the same way putTestApiValue does so lookups find the same key; an
        // unknown name gives an empty string.
        key = Base64Utils.encodeBase64(key.getBytes());
        return SpUtil.getString(context, getPreferenceFileName(), key, "");
    }

    /**
     * 获取当前 test api 的值
     */
    public String getCurrentTestApi(Context context) {
        String key = readCurrentTestApi(context);
        return getTestApiValue(context, key);
    }

    /**
     * Reserved key, stored without encoding, whose value is the Base64 form of the current name.
     */
    private static final String KEY_CURRENT_TEST_API_DATA = "DATA_CURRENT_TEST_API_DATA_KEY";

    public String getEncryptedCurrentTestApi(Context context) {
        return SpUtil.getString(context, getPreferenceFileName(), KEY_CURRENT_TEST_API_DATA, "");
    }

    public String readCurrentTestApi(Context context) {
        String data = getEncryptedCurrentTestApi(context);
        // new String uses the platform default charset, matching the String.getBytes call in
        // setCurrentTestApi.
        return new String(Base64Utils.decodeBase64(data));
    }

    public List<String> getAllTestApiKeys(Context context) {
        Map<String, ?> allData = SpUtil.getAllPreferences(context, getPreferenceFileName());
        // The reserved entry is dropped before decoding, since its key is not Base64 and does not
        // name a test API.
        allData.remove(KEY_CURRENT_TEST_API_DATA);
        Set<String> set = allData.keySet();
        List<String> keys = new ArrayList<>();
        for (String base64Key : set) {
            keys.add(new String(Base64Utils.decodeBase64(base64Key)));
        }

        return keys;
    }

    public void removeTestApiValue(Context context, String key) {
        key = Base64Utils.encodeBase64(key.getBytes());
        SpUtil.removePreference(context, getPreferenceFileName(), key);
    }

    public void putTestApiValue(Context context, String key, String value) {
        key = Base64Utils.encodeBase64(key.getBytes());
        SpUtil.putString(context, getPreferenceFileName(), key, value);
    }


    /**
     * Only the encoded name is recorded, so getCurrentTestApi returns an empty string until
     * putTestApiValue has stored a value under that name.
     */
    public void setCurrentTestApi(Context context, String key) {
        key = Base64Utils.encodeBase64(key.getBytes());
        SpUtil.putString(context, getPreferenceFileName(), KEY_CURRENT_TEST_API_DATA, key);
    }
}
