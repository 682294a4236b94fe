/*
 * Collects the settings of one call through chained setters, and execute picks the flow by type.
 * Each flow first gets an apply reply whose randNum and bizSerialNum feed CtidAuthService data
 * into a second request (OPEN stops after the apply), runs on the io scheduler, and hands the
 * result or error to the typed callback on the activity's UI thread. Replies pass through
 * HttpResultFunc before use. baseUrl and appId are read from NlpService's static settings, so
 * NlpService.init must have run first.
 */
package com.jalvevia.cclib.op;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.jalvevia.cclib.op.callback.NlpDownloadCallBack;
import com.jalvevia.cclib.op.callback.NlpOpenCallBack;
import com.jalvevia.cclib.op.callback.NlpQRCodeCallBack;
import com.jalvevia.cclib.op.param.NlpDownloadRequest;
import com.jalvevia.cclib.op.param.NlpDownloadResponse;
import com.jalvevia.cclib.op.param.NlpQRCodeRequest;
import com.jalvevia.cclib.repository.RepositoryFactory;
import com.jalvevia.cclib.repository.remote.ApiService;
import com.jalvevia.cclib.repository.remote.HttpResultFunc;
import com.jalvevia.cclib.repository.remote.exception.ExceptionEngine;
import com.jalvevia.cclib.repository.remote.model.ApplyRequest;
import com.jalvevia.cclib.repository.remote.model.ApplyResponse;
import com.jalvevia.cclib.repository.remote.model.GenerateCodeRequest;
import com.jalvevia.cclib.repository.remote.model.GenerateCodeResponse;
import com.jalvevia.cclib.repository.remote.model.IdcardApplyRequest;
import com.jalvevia.cclib.repository.remote.model.IdcardApplyResponse;
import com.jalvevia.cclib.repository.remote.model.IdcardDownloadRequest;
import com.jalvevia.cclib.repository.remote.model.IdcardDownloadResponse;

import java.util.HashMap;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * One call to the identity service, built step by step: the apply path and headers, the request
 * path and headers, the parameter and the callback; execute() sends the apply request, then the
 * request it allows, and reports to the callback on the main thread. OPEN posts "ctid/open".
 */
public class NlpApiService {
    /**
     * Sent as the authMode of every apply and request built here.
     */
    public static final String AUTH_MODE = "0x40";

    public final Activity context;
    public final ApiType type;
    private String applyPath;
    private String requestPath;
    /**
     * Both header maps start empty, so a call works without applyHeader or requestHeader; a setter
     * replaces the map rather than merging into it.
     */
    private HashMap<String, String> applyHeader = new HashMap<>();
    private HashMap<String, String> requestHeader = new HashMap<>();
    private Object parameter;
    /**
     * Held as Object and cast in the flow for type: OPEN needs an NlpOpenCallBack, CODE an
     * NlpQRCodeCallBack, DOWNLOAD an NlpDownloadCallBack, else the cast throws ClassCastException.
     */
    private Object callback;

    public NlpApiService(Activity context, ApiType type) {
        this.context = context;
        this.type = type;
    }

    public NlpApiService apply(String path) {
        this.applyPath = path;
        return this;
    }

    public NlpApiService applyHeader(HashMap<String, String> header) {
        this.applyHeader = header;
        return this;
    }

    public NlpApiService request(String path) {
        this.requestPath = path;
        return this;
    }

    public NlpApiService requestHeader(HashMap<String, String> header) {
        this.requestHeader = header;
        return this;
    }

    public NlpApiService parameter(Object parameter) {
        this.parameter = parameter;
        return this;
    }

    public NlpApiService callback(Object callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Reads NlpService.baseUrl and appId on each call, so they are taken as they stand when a flow
     * is built.
     */
    private ApiService api() {
        return RepositoryFactory.getRemoteRepository(NlpService.baseUrl, NlpService.appId, ApiService.class);
    }

    /**
     * Any type other than OPEN and CODE runs download.
     */
    public void execute() {
        if (type == ApiType.OPEN) {
            open();
        } else if (type == ApiType.CODE) {
            code();
        } else {
            download();
        }
    }

    /** Runs the calls off the main thread and reports on it. */
    private <T> void run(Flowable<T> flowable, final io.reactivex.functions.Consumer<T> onSuccess,
                         final io.reactivex.functions.Consumer<Throwable> onError) {
        // subscribeOn moves the network calls onto the io scheduler, and both outcomes are posted
        // to the activity's UI thread, so callbacks may touch views.
        flowable.subscribeOn(Schedulers.io()).subscribe(
                value -> context.runOnUiThread(() -> deliver(onSuccess, value)),
                throwable -> context.runOnUiThread(() -> deliver(onError, throwable)));
    }

    /**
     * Consumer.accept declares Exception, so anything a callback throws is rethrown unchecked on
     * the UI thread instead of being lost.
     */
    private static <T> void deliver(io.reactivex.functions.Consumer<T> consumer, T value) {
        try {
            consumer.accept(value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void open() {
        // OPEN ignores applyPath, requestPath and parameter; only the apply step runs.
        final NlpOpenCallBack openCallBack = (NlpOpenCallBack) callback;
        ApplyRequest request = new ApplyRequest();
        request.setAuthMode(AUTH_MODE);
        request.setCtidAppId(NlpService.appId);
        request.setApplyData(new CtidAuthService(context).getApplyData(new IctidAuthService.ApplyData(0, "", NlpService.appId)).value);
        // The reply's randNum is read as the status number for openStatus, and any failure of the
        // call reports 1.
        run(api().qrCodeApply("ctid/open", request, applyHeader).map(new HttpResultFunc<ApplyResponse>()),
                response -> openCallBack.openStatus(Integer.parseInt(response.getRandNum())),
                throwable -> openCallBack.openStatus(1));
    }

    private void code() {
        final NlpQRCodeCallBack codeCallBack = (NlpQRCodeCallBack) callback;
        final NlpQRCodeRequest param = (NlpQRCodeRequest) parameter;
        final CtidAuthService auth = new CtidAuthService(context);
        ApplyRequest request = new ApplyRequest();
        request.setAuthMode(AUTH_MODE);
        request.setCtidAppId(NlpService.appId);
        // The apply data comes from CtidAuthService with an empty string and the appId; the
        // randNum in the reply then keys the QR request.
        request.setApplyData(auth.getApplyData(new IctidAuthService.ApplyData(0, "", NlpService.appId)).value);
        // flatMap starts the second request only after HttpResultFunc has unwrapped the apply
        // reply; a failure in either step skips the rest and reaches the error consumer.
        Flowable<GenerateCodeResponse> flow = api().qrCodeApply(applyPath, request, applyHeader)
                .map(new HttpResultFunc<ApplyResponse>())
                .flatMap(apply -> {
                    GenerateCodeRequest generate = new GenerateCodeRequest();
                    generate.setAuthMode(AUTH_MODE);
                    generate.setCtidAppId(NlpService.appId);
                    generate.setBid(param.bid);
                    generate.setBizSerialNum(apply.getBizSerialNum());
                    // The ctid field carries the code data CtidAuthService builds from the apply's
                    // randNum and the stored certificate.
                    generate.setCtid(auth.getReqQRCodeData(apply.getRandNum(), new IctidAuthService.ReqCodeData(param.cert, "", NlpService.appId)).value);
                    return api().generateQRCode(requestPath, generate, requestHeader).map(new HttpResultFunc<GenerateCodeResponse>());
                });
        // Errors pass through ExceptionEngine.handleException first, so onFailed gets its
        // explained form rather than the raw throwable.
        run(flow, response -> codeCallBack.onSuccess(toBitmap(response)),
                throwable -> codeCallBack.onFailed(ExceptionEngine.handleException(throwable)));
    }

    private void download() {
        final NlpDownloadCallBack downloadCallBack = (NlpDownloadCallBack) callback;
        final NlpDownloadRequest param = (NlpDownloadRequest) parameter;
        final CtidAuthService auth = new CtidAuthService(context);
        IdcardApplyRequest request = new IdcardApplyRequest();
        request.setAuthMode(AUTH_MODE);
        request.setAppId(NlpService.appId);
        // The download flow applies with an IdcardApplyRequest that carries no apply data from
        // CtidAuthService.
        Flowable<IdcardDownloadResponse> flow = api().idcardApply(applyPath, request, applyHeader)
                .map(new HttpResultFunc<IdcardApplyResponse>())
                .flatMap(apply -> {
                    // The enrollment data and the auth code are both derived from the randNum of
                    // this same apply reply.
                    String idcardAuthData = auth.getEnrollmentIDCardData(apply.getRandNum(),
                            new IctidAuthService.IdCardData(param.nationalIdNumber, "", NlpService.appId)).value;
                    IdcardDownloadRequest download = new IdcardDownloadRequest(apply.getBizSerialNum(), idcardAuthData,
                            auth.getAuthCodeData(apply.getRandNum()).value, "", param.name, param.nationalIdNumber, "", "", AUTH_MODE);
                    return api().idcardDownload(requestPath, download, requestHeader).map(new HttpResultFunc<IdcardDownloadResponse>());
                });
        // Unlike CODE, failures reach onDownloadFailed as the raw throwable.
        run(flow, response -> downloadCallBack.onDownloadSuccess(new NlpDownloadResponse(response.getCtid(), response.getBid())),
                downloadCallBack::onDownloadFailed);
    }

    /** Draws the QR code's modules: imgStream holds one bit a module, rows of width modules. */
    public static Bitmap toBitmap(GenerateCodeResponse response) {
        // codeContent is Base64 of the packed module bits, and width, given as text, is the number
        // of modules per side.
        byte[] modules = Base64.decode(response.getCodeContent(), Base64.DEFAULT);
        int width = Integer.parseInt(response.getWidth());
        int scale = 8;
        // Each row starts on a byte boundary: width 21 gives (21 + 7) / 8 = 3 bytes a row, with
        // the last 3 bits as padding.
        int bytesPerRow = (width + 7) / 8;
        // One module of white border on each side: width 21 makes a 23 x 23 module, 184 x 184 px
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap((width + 2) * scale, (width + 2) * scale, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < width; x++) {
                // Bits run high to low within a byte: module x 9, y 2 is byte 2 * 3 + 1 = 7 with
                // mask 0x80 >> 1 = 0x40, and when set it fills pixels 80 to 87 across and 24 to 31
                // down.
                if ((modules[y * bytesPerRow + x / 8] & (0x80 >> (x % 8))) != 0) {
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            bitmap.setPixel((x + 1) * scale + dx, (y + 1) * scale + dy, Color.BLACK);
                        }
                    }
                }
            }
        }
        return bitmap;
    }
}
