package com.selnotro.atwork.api.sdk.faceBio.responseModel;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

/**
 * Whether face login is open for a user, the token that a face check goes on with, and the
 * device binding and agreement it needs.
 */
public class IsFaceBioAuthResult extends BasicResponseJSON {

    @SerializedName("result")
    public Result result = new Result();

    @SerializedName("auth_info")
    public AuthInfo authInfo = new AuthInfo();

    public String getDetectToken() {
        return result.token;
    }

    public static class Result {

        @SerializedName("disabled")
        private boolean disabled;

        @SerializedName("token")
        public String token;

        public boolean isDisabled() {
            return disabled;
        }
    }

    public static class AuthInfo {

        @SerializedName("device_id")
        private String deviceId;

        @SerializedName("bound")
        private boolean bound;

        @SerializedName("agreed")
        private boolean agreed;

        @SerializedName("policy_url")
        private String policyUrl;

        public String getDeviceId() {
            return deviceId;
        }

        public boolean isBound() {
            return bound;
        }

        public boolean isAgreed() {
            return agreed;
        }

        public String getPolicyUrl() {
            return policyUrl;
        }
    }
}
