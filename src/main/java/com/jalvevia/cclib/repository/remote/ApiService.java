/*
 * Declares the eight Retrofit POST endpoints of the remote service: four operations, each in a
 * plain form and in a form that adds per-call headers. Every call takes its target URL as an
 * argument, which is resolved against the base URL from RetrofitBuilder when it is relative. The
 * request model is sent as the JSON body through the Gson converter. Each call returns a Flowable
 * of HttpResult wrapping the matching response model, which HttpResultFunc or
 * HttpResultFlowableFunc can unwrap.
 */
package com.jalvevia.cclib.repository.remote;

import com.jalvevia.cclib.repository.remote.model.ApplyRequest;
import com.jalvevia.cclib.repository.remote.model.ApplyResponse;
import com.jalvevia.cclib.repository.remote.model.GenerateCodeRequest;
import com.jalvevia.cclib.repository.remote.model.GenerateCodeResponse;
import com.jalvevia.cclib.repository.remote.model.IdcardApplyRequest;
import com.jalvevia.cclib.repository.remote.model.IdcardApplyResponse;
import com.jalvevia.cclib.repository.remote.model.IdcardDownloadRequest;
import com.jalvevia.cclib.repository.remote.model.IdcardDownloadResponse;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @POST
    Flowable<HttpResult<ApplyResponse>> qrCodeApply(@Url String url, @Body ApplyRequest request);

    /**
     * Entries in the header map are added to this request only, on top of whatever the shared
     * client's interceptors add.
     */
    @POST
    Flowable<HttpResult<ApplyResponse>> qrCodeApply(@Url String url, @Body ApplyRequest request, @HeaderMap HashMap<String, String> tp);

    @POST
    Flowable<HttpResult<GenerateCodeResponse>> generateQRCode(@Url String url, @Body GenerateCodeRequest request);

    @POST
    Flowable<HttpResult<GenerateCodeResponse>> generateQRCode(@Url String url, @Body GenerateCodeRequest request, @HeaderMap HashMap<String, String> tp);

    @POST
    Flowable<HttpResult<IdcardApplyResponse>> idcardApply(@Url String url, @Body IdcardApplyRequest request);

    @POST
    Flowable<HttpResult<IdcardApplyResponse>> idcardApply(@Url String url, @Body IdcardApplyRequest request, @HeaderMap HashMap<String, String> tp);

    @POST
    Flowable<HttpResult<IdcardDownloadResponse>> idcardDownload(@Url String url, @Body IdcardDownloadRequest request);

    @POST
    Flowable<HttpResult<IdcardDownloadResponse>> idcardDownload(@Url String url, @Body IdcardDownloadRequest request, @HeaderMap HashMap<String, String> tp);
}
