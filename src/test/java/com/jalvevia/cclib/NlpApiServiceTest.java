/*
 * Drives NlpApiService through a certificate download, a QR-code request and two open calls, in
 * that order, against a CasServer started for each test, with Retrofit reset and NlpService
 * initialised to that server first. Each call is asynchronous: its callback writes into a shared
 * array slot, and CardFlowTest.waitFor polls that slot, so a step starts only after the previous
 * one has reported. The ctid and bid of the downloaded certificate feed the QR-code request, and
 * the two open calls compare the status of a first open with a repeat.
 */
package com.jalvevia.cclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.jalvevia.cassdk.CardFlowTest;
import com.jalvevia.cclib.op.ApiType;
import com.jalvevia.cclib.op.NlpApiService;
import com.jalvevia.cclib.op.NlpService;
import com.jalvevia.cclib.op.callback.NlpDownloadCallBack;
import com.jalvevia.cclib.op.callback.NlpOpenCallBack;
import com.jalvevia.cclib.op.callback.NlpQRCodeCallBack;
import com.jalvevia.cclib.op.param.NlpDownloadRequest;
import com.jalvevia.cclib.op.param.NlpDownloadResponse;
import com.jalvevia.cclib.op.param.NlpQRCodeRequest;
import com.jalvevia.cclib.repository.remote.RetrofitBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import casserver.CasServer;

/**
 * The identity library's calls, as the app's nlpccs plug-in makes them, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NlpApiServiceTest {
    private CasServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new CasServer().start();
        RetrofitBuilder.resetRetrofit();
        NlpService.init(RuntimeEnvironment.getApplication(), "app1", server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDownloadedCertificateMakesAQrCodeAndOpeningTwiceIsAlreadyOpen() throws Exception {
        // Slot 0 takes the download outcome and slot 1 the QR-code outcome, either a Throwable or
        // the success value, so a null slot means its callback has not run yet.
        final Object[] result = new Object[3];
        NlpDownloadCallBack downloaded = new NlpDownloadCallBack() {
            public void onDownloadFailed(Throwable throwable) {
                result[0] = throwable;
            }

            public void onDownloadSuccess(NlpDownloadResponse response) {
                result[0] = response;
            }
        };
        // The same map is sent on both the apply and the request call.
        HashMap<String, String> header = new HashMap<>();
        header.put("appKey", "k");
        new NlpApiService(activity, ApiType.DOWNLOAD).apply("ctid/download_apply").applyHeader(header)
                .request("ctid/download_request").requestHeader(header)
                .parameter(new NlpDownloadRequest("110101199003071233", "1", "王五", "13800000000", "", ""))
                .callback(downloaded).execute();
        CardFlowTest.waitFor(() -> result[0] != null);
        // If the download failed, slot 0 holds a Throwable and this cast throws
        // ClassCastException.
        NlpDownloadResponse cert = (NlpDownloadResponse) result[0];
        // The assertion reads the header under the lower-case name "appkey", though it was sent as
        // "appKey".
        assertEquals("k", server.headers.get("ctid/download_request").get("appkey"));
        // The returned ctid must equal the "cert" that the server stored for the person under the
        // returned bid.
        assertEquals(cert.getCtid(), server.persons.get(cert.getBid()).get("cert").getAsString());
        assertNotNull(NlpService.getNumberAndDate(cert.getCtid()));

        new NlpApiService(activity, ApiType.CODE).apply("ctid/showcode_apply").request("ctid/showcode")
                .parameter(new NlpQRCodeRequest(cert.getCtid(), cert.getBid())).callback(new NlpQRCodeCallBack() {
                    public void onFailed(Throwable throwable) {
                        result[1] = throwable;
                    }

                    public void onSuccess(Bitmap bitmap) {
                        result[1] = bitmap;
                    }
                }).execute();
        CardFlowTest.waitFor(() -> result[1] != null);
        // A failure would leave a Throwable here, so instanceof tells success from failure.
        assertTrue(result[1] instanceof Bitmap);

        final int[] statuses = {-1, -1};
        // The first code goes to index 0 and any later one to index 1: while statuses[0] is still
        // -1 the index is 0, after that it is 1.
        NlpOpenCallBack open = code -> statuses[statuses[0] == -1 ? 0 : 1] = code;
        new NlpApiService(activity, ApiType.OPEN).callback(open).execute();
        CardFlowTest.waitFor(() -> statuses[0] != -1);
        new NlpApiService(activity, ApiType.OPEN).callback(open).execute();
        CardFlowTest.waitFor(() -> statuses[1] != -1);
        // A first open reports 0 and the repeated open reports 2.
        assertEquals(0, statuses[0]);
        assertEquals(2, statuses[1]);
    }
}
