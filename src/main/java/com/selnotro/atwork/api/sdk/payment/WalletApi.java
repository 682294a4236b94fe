/*
 * Wraps the wallet and red envelope endpoints. Every method fills a URL template with the global
 * AppConstants.domainId and the login access token, and some also add the login user id or a red
 * envelope id taken from the request. POST calls serialise a request object to JSON as the body;
 * updateWalletSettings instead posts a string it is given, and GET calls send no body. Each method
 * returns the NetResponse from the shared HttpClient. Only when that response reports success is
 * the body, read from requestTag, parsed into a typed response and attached to it. No state is
 * kept between calls.
 */
package com.selnotro.atwork.api.sdk.payment;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.payment.request.GainDetailRequest;
import com.selnotro.atwork.api.sdk.payment.request.GiveMultiDiscussionRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.payment.request.GiveRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.payment.request.GrabRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.payment.request.ResetPasswordRequest;
import com.selnotro.atwork.api.sdk.payment.request.SendSecureCodeRequest;
import com.selnotro.atwork.api.sdk.payment.request.VerifyMobileRequest;
import com.selnotro.atwork.api.sdk.payment.request.WalletPasswordRequest;
import com.selnotro.atwork.api.sdk.payment.request.WalletSecureRequest;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ResponseParser;
import com.selnotro.atwork.api.sdk.wallet.responseJson.GiveMultiDiscussionRedEnvelopeResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.GiveRedEnvelopeResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.GrabRedEnvelopeResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.QueryRedEnvelopeGainDetailResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.QueryWalletAccountResponse;
import com.selnotro.atwork.api.sdk.wallet.responseJson.SendWalletMobileSecureCodeResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.VerifyWalletMobileSecureCodeResponseJson;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;

/**
 * 钱包相关接口
 */
public class WalletApi {

    /**
     * 设置钱包支付密码
     */
    public static NetResponse submitWalletRequest(Context context, WalletSecureRequest request) {
        // The three values fill the template's placeholders in order: domain id, user id, access
        // token. String.format ignores extra arguments but throws MissingFormatArgumentException
        // when the template asks for more, so a template and its argument list must change
        // together.
        String myUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getWalletSecureUrl(), AppConstants.domainId, myUserId, myAccessToken);

        String requestBody = JsonUtil.toJson(request);
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            // The reply is checked only for the base response fields.
            BasicResponseJSON responseJSON = ResponseParser.parse(netResponse.requestTag, BasicResponseJSON.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }

    /**
     *给多人讨论组发红包
     */
    public static NetResponse giveMultiDiscussionRedEnvelope(Context context, GiveMultiDiscussionRedEnvelopeRequest multiDiscussionRedEnvelopeRequest) {
        // Needs no user id: the URL takes the domain id and the access token only.
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getGiveMultiDiscussionRedEnvelopeUrl(), AppConstants.domainId, myAccessToken);

        String requestBody = JsonUtil.toJson(multiDiscussionRedEnvelopeRequest);
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            // Parsed into a response type specific to the multi-discussion case, separate from the
            // one giveRedEnvelope uses.
            GiveMultiDiscussionRedEnvelopeResponseJson giveErRJson = ResponseParser.parse(netResponse.requestTag, GiveMultiDiscussionRedEnvelopeResponseJson.class);
            netResponse.setResponseJson(giveErRJson);
        }

        return netResponse;
    }

    /**
     *给单聊、讨论组、普通群发红包
     */
    public static NetResponse giveRedEnvelope(Context context, GiveRedEnvelopeRequest disRedRequest) {
        // Same URL shape as giveMultiDiscussionRedEnvelope, but with its own template and response
        // type.
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getGiveRedEnvelopeUrl(), AppConstants.domainId, myAccessToken);

        String requestBody = JsonUtil.toJson(disRedRequest);
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            GiveRedEnvelopeResponseJson giveErRJson = ResponseParser.parse(netResponse.requestTag, GiveRedEnvelopeResponseJson.class);
            netResponse.setResponseJson(giveErRJson);
        }

        return netResponse;
    }

    /**
     * 抢红包
     */
    public static NetResponse grabRedEnvelope(Context context, GrabRedEnvelopeRequest grabEnvelopeRequest) {
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        // The red envelope id goes into the URL between the domain id and the token, and the whole
        // request object is also serialised as the body.
        String url = String.format(ApiUrls.getInstance().getGrabRedEnvelopeUrl(), AppConstants.domainId, grabEnvelopeRequest.redEnvelopeId, myAccessToken);

        String requestBody = JsonUtil.toJson(grabEnvelopeRequest);
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            GrabRedEnvelopeResponseJson grResJson = ResponseParser.parse(netResponse.requestTag, GrabRedEnvelopeResponseJson.class);
            netResponse.setResponseJson(grResJson);
        }

        return netResponse;
    }

    /**
     * Takes a body that is already text and posts it unchanged, while the other POST calls
     * serialise a request object, so the caller must supply it in the form the server expects.
     * Success carries only the base response fields.
     */
    public static NetResponse updateWalletSettings(Context context, String walletStatusRequest) {
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getUpdateWalletSettingsUrl(), AppConstants.domainId, myAccessToken);
        String requestBody = walletStatusRequest;
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            BasicResponseJSON basicResponseJSON = ResponseParser.parse(netResponse.requestTag, BasicResponseJSON.class);
            netResponse.setResponseJson(basicResponseJSON);
        }
        return netResponse;
    }

    /**
     * 重置支付密码
     */
    public static NetResponse resetWalletPassword(Context context, ResetPasswordRequest resetRequest) {
        // As with setting and modifying the password, the URL needs the user id as well as the
        // token, filled as domain id, user id, token.
        String myUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getResetWalletPasswordUrl(), AppConstants.domainId, myUserId, myAccessToken);

        String requestBody = JsonUtil.toJson(resetRequest);
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            BasicResponseJSON responseJSON = ResponseParser.parse(netResponse.requestTag, BasicResponseJSON.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }

    /**
     *修改支付密码
     */
    public static NetResponse modifyWalletPassword(Context context, WalletPasswordRequest walletPasswordRequest) {
        // Same placeholder order as resetWalletPassword, with its own template; the old and new
        // values travel in the serialised request.
        String myUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getModifyWalletPasswordUrl(), AppConstants.domainId, myUserId, myAccessToken);

        String requestBody = JsonUtil.toJson(walletPasswordRequest);
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            BasicResponseJSON responseJSON = ResponseParser.parse(netResponse.requestTag, BasicResponseJSON.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }

    /**
     * 查询是否存在钱包账户
     */
    public static NetResponse queryWalletAccount(Context context) {
        // GET with no body, so only the domain id and the token identify whose wallet account is
        // looked up.
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getQueryWalletAccountUrl(), AppConstants.domainId, myAccessToken);

        NetResponse netResponse = HttpClient.getInstance().get(url);
        if(netResponse.isSuccess()) {
            QueryWalletAccountResponse response = ResponseParser.parse(netResponse.requestTag, QueryWalletAccountResponse.class);
            netResponse.setResponseJson(response);
        }

        return netResponse;
    }

    /**
     * Only redEnvelopeId is read from gainDetailRequest and formatted into the URL; since this is
     * a GET, no other field of the request reaches the server.
     */
    public static NetResponse queryRedEnvelopeGainDetail(Context context, GainDetailRequest gainDetailRequest) {
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getQueryRedEnvelopeGainDetailUrl(), AppConstants.domainId, gainDetailRequest.redEnvelopeId, myAccessToken);

        NetResponse netResponse = HttpClient.getInstance().get(url);
        if(netResponse.isSuccess()) {
            QueryRedEnvelopeGainDetailResponseJson response = ResponseParser.parse(netResponse.requestTag, QueryRedEnvelopeGainDetailResponseJson.class);
            netResponse.setResponseJson(response);
        }

        return netResponse;
    }

    /**
     *发送安全短信
     */
    public static NetResponse sendSecureCode(Context context, SendSecureCodeRequest sendSecureCodeRequest) {
        // Posts the request as JSON for the login user, identified in the URL by user id and
        // token, and parses a reply type used only for sending the code.
        String myUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getSendWalletSecureCodeUrl(), AppConstants.domainId, myUserId, myAccessToken);

        String requestBody = JsonUtil.toJson(sendSecureCodeRequest);
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            SendWalletMobileSecureCodeResponseJson responseJSON = ResponseParser.parse(netResponse.requestTag, SendWalletMobileSecureCodeResponseJson.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }

    /**
     *校验安全短信
     */
    public static NetResponse verifySecureCode(Context context, VerifyMobileRequest verifyMobileRequest) {
        // Pairs with sendSecureCode: same placeholder order, a separate template, and its own
        // response type for the result of the check.
        String myUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        String myAccessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getVerifyWalletSecureCodeUrl(), AppConstants.domainId, myUserId, myAccessToken);

        String requestBody = JsonUtil.toJson(verifyMobileRequest);
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            VerifyWalletMobileSecureCodeResponseJson responseJSON = ResponseParser.parse(netResponse.requestTag, VerifyWalletMobileSecureCodeResponseJson.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }




}
