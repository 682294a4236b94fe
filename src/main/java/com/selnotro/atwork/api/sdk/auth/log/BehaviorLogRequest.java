/*
 * Carries a list of behavior logs as the "logs" body of an access-token request whose URL template
 * comes from ApiUrls. The builder fills a single request object, and build returns that same
 * object.
 */
package com.selnotro.atwork.api.sdk.auth.log;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.auth2.AccessTokenRequest;
import com.selnotro.atwork.infrastructure.model.log.behavior.BehaviorLog;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A batch of the user's behavior logs to upload. */
public class BehaviorLogRequest extends AccessTokenRequest {

    @SerializedName("logs")
    public List<BehaviorLog> logs = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected String urlTemplate() {
        return ApiUrls.getInstance().getBehaviorLogsUrl();
    }

    public static class Builder {

        private final BehaviorLogRequest request = new BehaviorLogRequest();

        public Builder setLogs(List<BehaviorLog> logs) {
            // Keeps the caller's list reference itself, replacing the empty default list.
            request.logs = logs;
            return this;
        }

        public BehaviorLogRequest build() {
            return request;
        }
    }
}
