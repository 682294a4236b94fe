/*
 * Lets the user type feedback, shows a running character count, and when send on the title bar is
 * tapped posts it to the server's feedbacks endpoint with the login user's access token. The text,
 * the app version name and the user name go into one JSON body. The post runs on a pool thread and
 * its result comes back on the main thread, where success closes the screen and failure keeps it
 * open.
 */
package com.selnotro.atwork.modules.aboutatwork.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.setting.feedback.FeedbackRequest;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.support.BaseActivity;
import com.selnotro.atwork.utils.ToastUtil;

/**
 * The user's feedback about the app, sent to the server with the device and app versions.
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * The limit shown in the counter next to the current length, e.g. 12 typed characters fill the
     * feedback_num_limit string with 12 and 500.
     */
    private static final int MAX_LENGTH = 500;

    private EditText mFeedbackEdit;

    public static Intent createIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_bar_common_title)).setText(R.string.feedback);
        TextView sendView = findViewById(R.id.title_bar_common_right_text);
        sendView.setText(R.string.send);
        sendView.setVisibility(View.VISIBLE);
        sendView.setOnClickListener(v -> send());
        TextView numberView = findViewById(R.id.feedback_number_tv);
        mFeedbackEdit = findViewById(R.id.feedback_edit);
        mFeedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the counter follows the text length.
                numberView.setText(getString(R.string.feedback_num_limit, s.length(), MAX_LENGTH));
            }
        });
        // Setting the text fires afterTextChanged, so the counter shows 0 and the limit as soon as
        // the screen opens.
        mFeedbackEdit.setText("");
    }

    @SuppressLint("StaticFieldLeak")
    private void send() {
        String content = mFeedbackEdit.getText().toString();
        // Blank text is not sent; the hint toast asks for content instead.
        if (StringUtils.isBlank(content)) {
            ToastUtil.showToast(R.string.feedback_hint);
            return;
        }
        Context context = getApplicationContext();
        String url = ApiUrls.getInstance().getApiAddress() + "feedbacks?access_token=" + LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        // The body is built here on the main thread before the task starts, so the task only posts
        // it.
        String body = JsonUtil.toJson(FeedbackRequest.create(content, versionName(), LoginUserInfo.getInstance().getLoginUserUserName(context)));
        // Runs on AsyncTask's thread pool; onPostExecute then reports back on the main thread.
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... voids) {
                NetResponse response = HttpClient.getInstance().post(url, body);
                // Only a successful HTTP response gets a parsed BasicResponseJSON set on it;
                // otherwise the response is returned without one.
                if (response.isSuccess()) {
                    response.setResponseJson(JsonUtil.fromJson(response.requestTag, BasicResponseJSON.class));
                }
                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    ToastUtil.showToast(R.string.feedback_success);
                    // The screen closes only on success; on failure the typed text stays so it can
                    // be sent again.
                    finish();
                } else {
                    ToastUtil.showToast(R.string.feedback_fail);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private String versionName() {
        // Any failure reading the package info yields an empty version name, so the feedback is
        // still sent.
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
