/*
 * Implements the same IRestAPI operations as AuthProxyRestApi, with the same client settings and
 * request builder. Where AuthProxyRestApi uses authproxy/ paths, this class maps those operations
 * to gw/ paths, or to confs/cas/config for getClientConfig; the bsc/qrcode/, gw/ids/ and
 * da/business/ paths are the same in both. Each method serializes its request through
 * buildPostRequest, queues it on this class's static client and returns null, so results arrive
 * only through the Callback. The client is a separate object from AuthProxyRestApi.client, built
 * with its own default connection pool and dispatcher.
 */
package com.jalvevia.cassdk.callback;

import com.google.gson.Gson;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.interceptor.CryptoInterceptor;
import com.jalvevia.cassdk.interceptor.SignInterceptor;
import com.jalvevia.cassdk.http.IRestAPI;
import com.jalvevia.cassdk.http.interceptor.NlpLoggingInterceptor;
import com.jalvevia.cassdk.model.BeginScanRequest;
import com.jalvevia.cassdk.model.BeginScanResponse;
import com.jalvevia.cassdk.model.BindCardRequest;
import com.jalvevia.cassdk.model.BindCardResponse;
import com.jalvevia.cassdk.model.BindPersonInfoByBidRequest;
import com.jalvevia.cassdk.model.BizAuthResultRequest;
import com.jalvevia.cassdk.model.BizQrcodeSubmitResponse;
import com.jalvevia.cassdk.model.BizRequest;
import com.jalvevia.cassdk.model.CancelScanRequest;
import com.jalvevia.cassdk.model.CasConfigRequest;
import com.jalvevia.cassdk.model.CasConfigResponse;
import com.jalvevia.cassdk.model.CreateQrCodeRequest;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;
import com.jalvevia.cassdk.model.CtidRequest;
import com.jalvevia.cassdk.model.CtidResponse;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.HealthRequest;
import com.jalvevia.cassdk.model.HealthResponse;
import com.jalvevia.cassdk.model.IdentityApplyRequest;
import com.jalvevia.cassdk.model.IdentityApplyResponse;
import com.jalvevia.cassdk.model.PhoneCodeCheckRequest;
import com.jalvevia.cassdk.model.PhoneCodeRequest;
import com.jalvevia.cassdk.model.PhoneRequest;
import com.jalvevia.cassdk.model.PollingScanRequest;
import com.jalvevia.cassdk.model.PollingScanResponse;
import com.jalvevia.cassdk.model.PostAuthResultRequest;
import com.jalvevia.cassdk.model.QrCodeRequst;
import com.jalvevia.cassdk.model.QrCodeResponse;
import com.jalvevia.cassdk.model.QrcodeApplyRequest;
import com.jalvevia.cassdk.model.QrcodeApplyResponse;
import com.jalvevia.cassdk.model.QueryAllListRequest;
import com.jalvevia.cassdk.model.QueryAllListResponse;
import com.jalvevia.cassdk.model.QueryCardInfoRequest;
import com.jalvevia.cassdk.model.QueryCardInfoResponse;
import com.jalvevia.cassdk.model.QueryPersonInfoByBidRequest;
import com.jalvevia.cassdk.model.QueryPersonInfoByBidResponse;
import com.jalvevia.cassdk.model.SelectCardRequest;
import com.jalvevia.cassdk.model.SelectCardResponse;
import com.jalvevia.cassdk.model.SignRequest;
import com.jalvevia.cassdk.model.SignResponse;
import com.jalvevia.cassdk.model.TrajectoryRequest;
import com.jalvevia.cassdk.model.TrajectoryResponse;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Callback;
import com.jalvevia.okhttp3.MediaType;
import com.jalvevia.okhttp3.OkHttpClient;
import com.jalvevia.okhttp3.Request;
import com.jalvevia.okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

public class GatewayRestApi implements IRestAPI {

    /**
     * Static and final, but built by this class's own static block; changing the settings there
     * does not affect AuthProxyRestApi.
     */
    public static final OkHttpClient client;

    // 共享的 HTTP 客户端
    static {
        // Runs once, when GatewayRestApi is first initialized. A request passes SignInterceptor,
        // then CryptoInterceptor, then the logging interceptor, in the order they are added. If
        // CardUtils throws while creating the socket factory or trust manager, class
        // initialization fails and every later use of this class fails too.
        OkHttpClient.Builder builders=new OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS).addInterceptor(new SignInterceptor())
        .addInterceptor(new CryptoInterceptor()).sslSocketFactory(CardUtils.createSslSocketFactory(),CardUtils.createTrustManager())
        .addInterceptor(new NlpLoggingInterceptor(new NlpLoggingInterceptor.Logger() {
            // Sends each logging-interceptor message to LogUtil.d for every call made by this
            // client.
            @Override
            public void log(String message) {
                LogUtil.d(message);
            }
        }).level(NlpLoggingInterceptor.Level.BODY));
        client = builders.build();
    }
    /**
     * 用来代替getInstance方法
     */

    public static class InstanceHolder {
        /**
         * Created on first access to InstanceHolder.instance. Because a class initializer runs
         * only once, concurrent first callers all receive this same object.
         */
        public static final GatewayRestApi instance = new GatewayRestApi();
    }

    /**
     * Builds the same body as AuthProxyRestApi.buildPostRequest: a fresh Gson JSON body with a
     * UTF-8 JSON media type, sent as a POST. A null requestData becomes the text null, and a URL
     * that Request.Builder rejects throws IllegalArgumentException before the call is queued.
     */
    public final Request buildPostRequest(String url, Object requestData) {
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),  new Gson().toJson(requestData));
        return new Request.Builder().url(url).post(formBody).build();
    }
    /**
     * Returns null at once; the callback runs later on a client dispatcher thread. HTTP error
     * statuses still go to onResponse, and only I/O failure or cancellation reaches onFailure.
     * With a base ending in /, this posts to that base plus bsc/qrcode/mutual/beginScan; without
     * the trailing slash the two would run together.
     */
    @Override
    public BeginScanResponse beginScan(BeginScanRequest request, Callback callback) {
        //开始查码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/mutual/beginScan", request)).enqueue(callback);
        return null;
    }

    @Override
    public BindCardResponse bindCard(BindCardRequest request,Callback callback) {
        //绑定
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ids/personalDataItem/bind",request)).enqueue(callback);

        return null;
    }

    /**
     * Saves to gw/business/personalInfo/save; AuthProxyRestApi uses authproxy/business/ for this.
     */
    @Override
    public Empty bindPersonInfoByBid(BindPersonInfoByBidRequest request, Callback callback) {
        //保存个人信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/business/personalInfo/save",request)).enqueue(callback);
        return null;
    }

    @Override
    public Empty cancelScan(CancelScanRequest request, Callback callback) {
        //取消查码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/mutual/cancelGrant",request)).enqueue(callback);
        return null;
    }

    /**
     * checkPhoneCode and sendCheckCode both sit under gw/user/ in this class.
     */
    @Override
    public Empty checkPhoneCode(PhoneCodeCheckRequest request, Callback callback) {
        //验证手机验证码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/user/bindPhone",request)).enqueue(callback);
        return null;
    }

    /**
     * Generates codes at gw/qrCode/ctid/generate, a separate prefix from the gw/ctid/ paths used
     * by downloadCtid, identityApply and qrcodeApply.
     */
    @Override
    public CreateQrCodeResponse createQrCode(CreateQrCodeRequest request, Callback callback) {
        //生成卡码（生成二维码）
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/qrCode/ctid/generate",request)).enqueue(callback);
        return null;
    }

    /**
     * downloadCtid and its two SMS-code operations share the gw/ctid/cert/ prefix.
     */
    @Override
    public CtidResponse downloadCtid(CtidRequest request, Callback callback) {
        //下载ctid
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ctid/cert/download",request)).enqueue(callback);
        return null;
    }

    /**
     * The only path in this class without a gw/, bsc/ or da/ prefix: confs/cas/config is appended
     * directly to SdkConfig.baseUrl.
     */
    @Override
    public CasConfigResponse getClientConfig(CasConfigRequest request, Callback callback) {
        //获取client Config
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "confs/cas/config",request)).enqueue(callback);
        return null;
    }

    @Override
    public Empty getDownloadCtidPhoneCode(PhoneRequest request, Callback callback) {
        //获取ctid短信验证码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ctid/cert/getDownloadCtidPhoneCode",request)).enqueue(callback);
        return null;
    }

    /**
     * getHealthMsg, queryPersonInfoByBid and validateCtid all sit under gw/identity/.
     */
    @Override
    public HealthResponse getHealthMsg(HealthRequest request, Callback callback) {
        //健康码信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/identity/queryHealthMsg",request)).enqueue(callback);
        return null;
    }

    @Override
    public QueryAllListResponse getPersonInfo(QueryAllListRequest request, Callback callback) {
        //查询个人身份信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ids/dataItem/queryAllList",request)).enqueue(callback);
        return null;
    }

    @Override
    public TrajectoryResponse getTrajectory(TrajectoryRequest request, Callback callback) {
        //获取行程码信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "da/business/verification/queryList",request)).enqueue(callback);

        return null;
    }

    /**
     * identityApply and qrcodeApply post to the same gw/ctid/apply path; on the wire they differ
     * only in the body serialized from IdentityApplyRequest or QrcodeApplyRequest.
     */
    @Override
    public IdentityApplyResponse identityApply(IdentityApplyRequest request, Callback callback) {
        //身份认证申请
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ctid/apply",request)).enqueue(callback);
        return null;
    }

    /**
     * Sends a single status request. This method does not repeat itself, so any further polling is
     * up to the caller.
     */
    @Override
    public PollingScanResponse pollingScan(PollingScanRequest request, Callback callback) {
        //轮询查码状态
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/mutual/getState",request)).enqueue(callback);
        return null;
    }

    @Override
    public Empty postBizQrcodeUpload(BizAuthResultRequest request, Callback callback) {
        //BizQrcode 认证结果上报
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/bizQrcode/authResult",request)).enqueue(callback);
        return null;
    }

    @Override
    public Empty postQrcodeUpload(PostAuthResultRequest request, Callback callback) {
        //Qrcode 上报
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/postQrcode/authResult",request)).enqueue(callback);
        return null;
    }

    @Override
    public QrcodeApplyResponse qrcodeApply(QrcodeApplyRequest request, Callback callback) {
        //二维码申请
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ctid/apply",request)).enqueue(callback);
        return null;
    }

    /**
     * getPersonInfo and queryCardInfo use gw/ids/dataItem/, the same paths as in AuthProxyRestApi.
     */
    @Override
    public QueryCardInfoResponse queryCardInfo(QueryCardInfoRequest request, Callback callback) {
        //查询用户证件信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ids/dataItem/queryInfo",request)).enqueue(callback);

        return null;
    }

    @Override
    public QueryPersonInfoByBidResponse queryPersonInfoByBid(QueryPersonInfoByBidRequest request, Callback callback) {
        //根据bid获取个人信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/identity/data/query",request)).enqueue(callback);

        return null;
    }

    @Override
    public SelectCardResponse selectCard(SelectCardRequest request, Callback callback) {
        //选择卡片
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/mutual/selectCard",request)).enqueue(callback);
        return null;
    }

    @Override
    public Empty sendCheckCode(PhoneCodeRequest request, Callback callback) {
        //发送短信验证码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/user/sendSmCode",request)).enqueue(callback);
        return null;
    }

    /**
     * Uses the same request and response types as bindCard; only the final path segment, unBind,
     * differs.
     */
    @Override
    public BindCardResponse unBindCard(BindCardRequest request, Callback callback) {
        //解绑卡片
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ids/personalDataItem/unBind",request)).enqueue(callback);
        return null;
    }

    @Override
    public BizQrcodeSubmitResponse vaildBizQrcode(BizRequest request, Callback callback) {
        //验证BizQrcode 返回提交的结果
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/bizQrcode/validate",request)).enqueue(callback);
        return null;
    }

    /**
     * requst, of type QrCodeRequst, is the object serialized into the body.
     */
    @Override
    public QrCodeResponse vaildPostQrcode(QrCodeRequst requst, Callback callback) {
        //验证Qrcode
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/postQrcode/validate",requst)).enqueue(callback);
        return null;
    }

    /**
     * Maps to gw/identity/authentication here, while AuthProxyRestApi posts the same SignRequest
     * to authproxy/idauth/v1/ctid/validateCtid.
     */
    @Override
    public SignResponse validateCtid(SignRequest request, Callback callback) {
        //校验身份信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/identity/authentication",request)).enqueue(callback);
        return null;
    }

    /**
     * The declared CtidResponse is never built here; the callback receives the raw response for
     * the caller to parse.
     */
    @Override
    public CtidResponse verifyDownloadCtidPhoneCode(PhoneRequest request, Callback callback) {
        //校验ctid短信验证码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ctid/cert/verifyDownloadCtidPhoneCode",request)).enqueue(callback);
        return null;
    }


}
