/*
 * Runs two flows on the AsyncTask thread pool, each with its result on the main thread.
 * getDiscussionQrcode posts an invitation for a discussion and turns the server's invitation id
 * into the page URL the QR code encodes. handleQrcodeResult goes the other way: scanned text that
 * fits that page template leads to loading the discussion's invitations and details to build join
 * information, and anything else is just shown. Both flows depend on the page template holding two
 * %s placeholders, the discussion id and then the invitation id.
 */
package com.selnotro.atwork.biz.qrcode.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.qrcode.QrcodeAsyncNetService;
import com.selnotro.atwork.api.sdk.qrcode.responseModel.WorkplusQrCodeInfo;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.aboutme.fragment.PersonalQrcodeFragment;
import com.selnotro.atwork.modules.qrcode.activity.QrCodeResultActivity;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the app does with the text of a QR code it has read. */
public class QrcodeManager {

    private static final QrcodeManager INSTANCE = new QrcodeManager();

    public static QrcodeManager getInstance() {
        return INSTANCE;
    }

    /** How long a discussion's QR code lets others join. */
    static final long DISCUSSION_QRCODE_VALID_MILLIS = TimeUnit.DAYS.toMillis(7);

    /**
     * Asks the server for an invitation to the discussion, valid for a week; the listener hears
     * the QR code of the page it opens and when it expires.
     */
    @SuppressLint("StaticFieldLeak")
    public void getDiscussionQrcode(Context context, String discussionId, String domainId, QrcodeAsyncNetService.OnGetQrcodeListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                JsonObject body = new JsonObject();
                body.addProperty("inviter", LoginUserInfo.getInstance().getLoginUserId(context));
                body.addProperty("domain_id", domainId);
                // Expiry is an absolute time in epoch milliseconds: a request made at 1,000,000 ms
                // asks for 1,000,000 + 604,800,000 = 605,800,000.
                body.addProperty("expire_time", System.currentTimeMillis() + DISCUSSION_QRCODE_VALID_MILLIS);
                String url = String.format(ApiUrls.getInstance().getDiscussionInvitationsUrl(), discussionId,
                        LoginUserInfo.getInstance().getLoginUserAccessToken(context));
                return HttpClient.getInstance().post(url, body.toString());
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // Success needs both a good HTTP response and a body status of 0, so a body
                // without a readable status (-1) goes to ErrorDispatcher.
                if (response.isSuccess() && ResponseUtils.getStatus(response.requestTag) == 0) {
                    JsonObject invitation = JsonParser.parseString(ResponseUtils.getResult(response.requestTag)).getAsJsonObject();
                    // The discussion id fills the first placeholder and the new invitation's id
                    // the second, the order in which handleQrcodeResult's pattern reads them back.
                    String page = String.format(ApiUrls.getInstance().getDiscussionInvitationPageUrl(), discussionId, invitation.get("id").getAsString());
                    // The expiry passed on is the one the server returned, not the one requested.
                    listener.success(PersonalQrcodeFragment.createQrcode(page), invitation.get("expire_time").getAsLong());
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Shows the code's text, its links clickable; a discussion's invitation shows the discussion to join. */
    public void handleQrcodeResult(Activity activity, String result) {
        // Every path starts this intent, so it is built first with the scanned text attached.
        Intent intent = new Intent(activity, QrCodeResultActivity.class);
        intent.putExtra(QrCodeResultActivity.DATA_RESULT_CONTENT, result);
        // a discussion's invitation (the page its QR code opens) offers to join the discussion
        Matcher invitation = Pattern.compile(Pattern.quote(ApiUrls.getInstance().getDiscussionInvitationPageUrl()).replace("%s", "\\E([^/?]+)\\Q")).matcher(result);
        // The pattern quotes the page template as literal text and turns each %s into a group of
        // characters other than / and ?. Group 1 is the discussion id and group 2 the invitation
        // id. matches() needs the whole text to fit, so anything else opens the plain result
        // screen.
        if (!invitation.matches()) {
            activity.startActivity(intent);
            return;
        }
        new AsyncTask<Void, Void, WorkplusQrCodeInfo>() {
            @Override
            protected WorkplusQrCodeInfo doInBackground(Void... params) {
                String token = LoginUserInfo.getInstance().getLoginUserAccessToken(activity);
                // Both requests run one after another on this background thread, and if either
                // fails the result is null, which shows the code as plain text.
                NetResponse invitations = HttpClient.getInstance().getHttp(String.format(ApiUrls.getInstance().getDiscussionInvitationsUrl(), invitation.group(1), token));
                NetResponse discussion = HttpClient.getInstance().getHttp(String.format(ApiUrls.getInstance().getDiscussionDetailUrl(), invitation.group(1), token));
                if (!invitations.isSuccess() || !discussion.isSuccess()) {
                    return null;
                }
                // The scan counts only if its invitation id is among the invitations the server
                // lists for the discussion. The inviter and domain come from that entry, and the
                // name and avatar from the discussion's details.
                for (JsonElement kept : JsonParser.parseString(ResponseUtils.getResult(invitations.requestTag)).getAsJsonArray()) {
                    if (invitation.group(2).equals(kept.getAsJsonObject().get("id").getAsString())) {
                        JsonObject group = JsonParser.parseString(ResponseUtils.getResult(discussion.requestTag)).getAsJsonObject();
                        JsonObject info = new JsonObject();
                        info.addProperty("discussion_id", invitation.group(1));
                        info.addProperty("qr_key", invitation.group(2));
                        info.add("user_id", kept.getAsJsonObject().get("inviter"));
                        info.add("domain_id", kept.getAsJsonObject().get("domain_id"));
                        info.add("name", group.get("name"));
                        info.add("avatar", group.get("avatar"));
                        // Gson maps the snake_case keys set above by name, so they must match the
                        // names WorkplusQrCodeInfo reads.
                        return new Gson().fromJson(info, WorkplusQrCodeInfo.class);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(WorkplusQrCodeInfo info) {
                // an invitation the server does not know shows as text
                activity.startActivity(null == info ? intent : intent.putExtra("data_group_scan_info", info));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
