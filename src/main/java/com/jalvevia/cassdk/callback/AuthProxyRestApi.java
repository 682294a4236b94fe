/*
 * Sends each IRestAPI operation as an asynchronous JSON POST to a path appended to
 * SdkConfig.baseUrl. Every operation method passes its request object to buildPostRequest and
 * queues the result on the one static client, so all calls go through the same interceptor chain
 * and timeouts. Each method returns null as soon as the call is queued, so the server's reply
 * reaches the caller only through the Callback it passed in. Half of the 26 operations use
 * authproxy/ paths; the rest use bsc/qrcode/, gw/ids/ or da/business/.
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

public class AuthProxyRestApi implements IRestAPI {
    /**
     * Built once by the static block below and shared by every call of every instance, so
     * timeouts, interceptors and TLS settings can only be changed there, and any change applies to
     * all endpoints at once.
     */
    public static final OkHttpClient client;

    // 共享的 HTTP 客户端
    static {
        // Runs once, when the class is first initialized. SignInterceptor is added before
        // CryptoInterceptor and the logging interceptor last, so an outgoing request reaches them
        // in that order; the sslSocketFactory call between them does not affect the order. If
        // creating the socket factory or trust manager throws, class initialization fails and
        // every later use of AuthProxyRestApi fails with it.
        OkHttpClient.Builder builders=new OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS).addInterceptor(new SignInterceptor())
        .addInterceptor(new CryptoInterceptor()).sslSocketFactory(CardUtils.createSslSocketFactory(),CardUtils.createTrustManager())
        .addInterceptor(new NlpLoggingInterceptor(new NlpLoggingInterceptor.Logger() {
            // Forwards each message from the logging interceptor to LogUtil.d, at the BODY level
            // set below, for every call made through this client.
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
         * Created on first access to InstanceHolder.instance. The JVM runs a class initializer
         * only once, so threads racing on first access all get this same object. Constructing it
         * also runs the outer static block if it has not run yet.
         */
        public static final AuthProxyRestApi instance = new AuthProxyRestApi();
    }

    /**
     * Serializes requestData with a new Gson into a JSON body typed as UTF-8 and wraps it in a
     * POST; any headers come from the client's interceptors, not from here. A null requestData
     * becomes the JSON text null rather than an error. A URL that Request.Builder rejects throws
     * IllegalArgumentException in the caller's thread, before anything is queued.
     */
    public final Request buildPostRequest(String url, Object requestData) {
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),  new Gson().toJson(requestData));
        return new Request.Builder().url(url).post(formBody).build();
    }


    /**
     * Pattern for every method below: build, enqueue, return null. The callback runs later on a
     * client dispatcher thread. HTTP error statuses still arrive in onResponse; only I/O failure
     * or cancellation reaches onFailure. Paths have no leading slash, so the base must end with
     * one: a base ending in /api/ gives /api/bsc/qrcode/mutual/beginScan, while /api would give
     * /apibsc/qrcode/mutual/beginScan.
     */
    @Override
    public BeginScanResponse beginScan(BeginScanRequest request, Callback callback) {
        //开始查码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/mutual/beginScan", request)).enqueue(callback);
        return null;
    }


    /**
     * bindCard and unBindCard take the same BindCardRequest and differ only in the last path
     * segment, bind versus unBind.
     */
    @Override
    public BindCardResponse bindCard(BindCardRequest request, Callback callback) {
        //绑定
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ids/personalDataItem/bind",request)).enqueue(callback);
        return null;
    }

    /**
     * The declared Empty is never produced; the caller sees only the raw response in the callback.
     */
    @Override
    public Empty bindPersonInfoByBid(BindPersonInfoByBidRequest request, Callback callback) {
        //保存个人信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/business/personalInfo/save",request)).enqueue(callback);
        return null;
    }

    /**
     * cancelScan, beginScan, pollingScan and selectCard share the bsc/qrcode/mutual/ prefix, with
     * the same paths as in GatewayRestApi.
     */
    @Override
    public Empty cancelScan(CancelScanRequest request, Callback callback) {
        //取消查码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/mutual/cancelGrant",request)).enqueue(callback);

        return null;
    }

    /**
     * checkPhoneCode and sendCheckCode both sit under authproxy/user/.
     */
    @Override
    public Empty checkPhoneCode(PhoneCodeCheckRequest request, Callback callback) {
        //验证手机验证码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/user/bindPhone",request)).enqueue(callback);
        return null;
    }

    /**
     * createQrCode and qrcodeApply share the authproxy/qrcodeMgr/v1/BASCode/ prefix, ending in
     * generateCode and apply.
     */
    @Override
    public CreateQrCodeResponse createQrCode(CreateQrCodeRequest request, Callback callback) {
        //生成卡码（生成二维码）
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/qrcodeMgr/v1/BASCode/generateCode",request)).enqueue(callback);
        return null;
    }

    /**
     * downloadCtid uses authproxy/dcmgr/v1/cert/, while its two SMS-code operations use
     * authproxy/dcmgr/identity/.
     */
    @Override
    public CtidResponse downloadCtid(CtidRequest request, Callback callback) {
        //下载ctid
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/dcmgr/v1/cert/signBid",request)).enqueue(callback);
        return null;
    }

    @Override
    public CasConfigResponse getClientConfig(CasConfigRequest request, Callback callback) {
        //获取client Config
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/confs/cas/config",request)).enqueue(callback);
        return null;
    }

    @Override
    public Empty getDownloadCtidPhoneCode(PhoneRequest request, Callback callback) {
        //获取ctid短信验证码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/dcmgr/identity/getDownloadCtidPhoneCode",request)).enqueue(callback);
        return null;
    }

    @Override
    public HealthResponse getHealthMsg(HealthRequest request, Callback callback) {
        //健康码信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/identity/queryHealthMsg",request)).enqueue(callback);
        return null;
    }

    /**
     * getPersonInfo and queryCardInfo use gw/ids/dataItem/ even in this class.
     */
    @Override
    public QueryAllListResponse getPersonInfo(QueryAllListRequest request, Callback callback) {
        //查询个人身份信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ids/dataItem/queryAllList",request)).enqueue(callback);
        return null;
    }

    /**
     * The only operation here under da/business/.
     */
    @Override
    public TrajectoryResponse getTrajectory(TrajectoryRequest request, Callback callback) {
        //获取行程码信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "da/business/verification/queryList",request)).enqueue(callback);
        return null;
    }

    @Override
    public IdentityApplyResponse identityApply(IdentityApplyRequest request, Callback callback) {
        //身份认证申请
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/idauthunit/validate/apply",request)).enqueue(callback);
        return null;
    }

    /**
     * Each call sends one status request. No loop exists here, so any further polling is up to the
     * caller, for example by calling pollingScan again from the callback.
     */
    @Override
    public PollingScanResponse pollingScan(PollingScanRequest request, Callback callback) {
        //轮询查码状态
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "bsc/qrcode/mutual/getState",request)).enqueue(callback);
        return null;
    }

    /**
     * postBizQrcodeUpload and vaildBizQrcode use bsc/qrcode/bizQrcode/, while postQrcodeUpload and
     * vaildPostQrcode use the parallel bsc/qrcode/postQrcode/ paths; in each pair, one path ends
     * in authResult and the other in validate.
     */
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
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/qrcodeMgr/v1/BASCode/apply",request)).enqueue(callback);
        return null;
    }

    @Override
    public QueryCardInfoResponse queryCardInfo(QueryCardInfoRequest request, Callback callback) {
        //查询用户证件信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "gw/ids/dataItem/queryInfo",request)).enqueue(callback);

        return null;
    }

    @Override
    public QueryPersonInfoByBidResponse queryPersonInfoByBid(QueryPersonInfoByBidRequest request, Callback callback) {
        //根据bid获取个人信息
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/identity/data/query",request)).enqueue(callback);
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
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/user/sendSmCode",request)).enqueue(callback);
        return null;
    }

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
     * Posts to authproxy/idauth/v1/ctid/validateCtid; GatewayRestApi maps the same operation to
     * gw/identity/authentication.
     */
    @Override
    public SignResponse validateCtid(SignRequest request, Callback callback) {
        //校验ctid
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/idauth/v1/ctid/validateCtid",request)).enqueue(callback);
        return null;
    }

    /**
     * Declares CtidResponse like downloadCtid, but returns null; the response arrives only through
     * the callback.
     */
    @Override
    public CtidResponse verifyDownloadCtidPhoneCode(PhoneRequest request, Callback callback) {
        //校验ctid短信验证码
        client.newCall(buildPostRequest(SdkConfig.baseUrl + "authproxy/dcmgr/identity/verifyDownloadCtidPhoneCode",request)).enqueue(callback);
        return null;
    }
}
