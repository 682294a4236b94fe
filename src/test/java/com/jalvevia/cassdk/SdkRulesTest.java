/*
 * Checks the low-level rules under the card jobs against a local CasServer: middle masking of a
 * phone number, the appkey, nonce, curtime and checksum headers on a REST call, body encryption
 * with a shared sm4Key in both directions, the error when the two keys differ, and a QR code
 * session's callback. healthOf drives one health request through the SDK's REST client and waits
 * until either callback fills its slot. tearDown turns encryption back off and clears the key,
 * since both are static settings.
 */
package com.jalvevia.cassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.callback2.QrCodeSession;
import com.jalvevia.cassdk.codec.CodecUtil;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.HealthRequest;
import com.jalvevia.cassdk.model.HealthResponse;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Map;

import casserver.CasServer;

/**
 * The rules the card jobs rest on: masking, request signing, body encryption and the QR code
 * session that hands a card's code back to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {
    private CasServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new CasServer().start();
        SdkConfig.baseUrl = server.baseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        SdkConfig.encryptEnabled = false;
        SdkConfig.sm4Key = "";
    }

    /** Asks the SDK's REST API for the card's health status and answers the result or the error code. */
    private Object[] healthOf(String bid) throws Exception {
        // Slot 0 takes the response data on success and slot 1 the error code; whichever is set
        // first ends the wait.
        final Object[] result = new Object[2];
        CardUtils.getRestApi().getHealthMsg(new HealthRequest(bid), new InterfaceCallback<BaseResponse<HealthResponse>>(activity,
                new TypeToken<BaseResponse<HealthResponse>>() {}.getType()) {
            @Override
            public void onSuccess(Call call, BaseResponse<HealthResponse> response) {
                // Only the data part of the response is kept, not the wrapper around it.
                result[0] = response.getData();
            }

            @Override
            public void onError(Call call, String code, String message) {
                result[1] = code;
            }
        });
        // The callback runs after the request returns, so the method waits on it instead of
        // reading the slots at once.
        CardFlowTest.waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void phoneNumbersAreMaskedInTheMiddle() {
        // Of eleven characters, the first three and the last four are kept and the four between
        // become asterisks: 13812345678 becomes 138****5678.
        assertEquals("138****5678", CodecUtil.maskMiddle("13812345678"));
    }

    @Test
    public void requestsAreSignedWithTheAppSecret() throws Exception {
        SdkConfig.appKey = "key1";
        SdkConfig.appSecret = "secret1";
        healthOf("B1");
        // The server records each request's headers by path.
        Map<String, String> h = server.headers.get("authproxy/identity/queryHealthMsg");
        assertEquals("key1", h.get("appkey"));
        StringBuilder hex = new StringBuilder();
        // The expected checksum is the SHA-1 of the secret, the nonce and curtime joined in that
        // order. The nonce and curtime are read back from the headers the SDK sent, so no fixed
        // values are needed.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(("secret1" + h.get("nonce") + h.get("curtime")).getBytes())) {
            // %02x writes each byte as two lowercase hex digits, which gives 40 for the 20-byte
            // digest.
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), h.get("checksum"));
    }

    @Test
    public void encryptedBodiesReachTheServerAndComeBackReadable() throws Exception {
        SdkConfig.encryptEnabled = true;
        // Both sides get the same 16-character key, so the server can read the request and the SDK
        // can read the reply.
        SdkConfig.sm4Key = "0123456789abcdef";
        server.sm4Key = "0123456789abcdef";
        String bid = CardFlowTest.issueCard(server).getBid();
        // The server's health table is keyed by ID number; status 1 is stored for the number this
        // test expects the issued card to carry.
        server.health.put("110101199003071234", "1");
        Object[] result = healthOf(bid);
        // The server decrypted the body and found the card's bid in it.
        assertEquals(bid, server.received("authproxy/identity/queryHealthMsg").get(0).get("bid").getAsString());
        // The decrypted reply comes back as HealthResponse data with status 1.
        assertEquals("1", ((HealthResponse) result[0]).getHealthyStatus());
    }

    @Test
    public void aServerWithAnotherKeyGivesAnError() throws Exception {
        SdkConfig.encryptEnabled = true;
        SdkConfig.sm4Key = "0123456789abcdef";
        // With a different key on the server, neither side can read the other's body.
        server.sm4Key = "fedcba9876543210";
        Object[] result = healthOf("B7");
        // The failure arrives through onError as code 10004.
        assertEquals("10004", result[1]);
    }

    @Test
    public void aQrCodeSessionHandsTheCardCodeBackToTheApp() throws Exception {
        CardFlowTest.issueCard(server);
        // Slots for the three values that getQRcodeBase64 passes: ctid, the code string and the
        // name.
        final String[] passed = new String[3];
        // Only getQRcodeBase64 matters here; the other callbacks are left empty.
        OnCardListener listener = new OnCardListener() {
            public void verifyFinished(String codeString) {
            }

            public void createQrcodeSucc() {
            }

            public void getQRcodeBase64(String ctid, String codeString, String name) {
                passed[0] = ctid;
                passed[1] = codeString;
                passed[2] = name;
            }

            public void downloadSucc(String ctid, String name, String birthday, String gender) {
            }
        };
        // applyQrcode asks the server to generate a code for the card issued above and answers
        // through the listener.
        new QrCodeSession(activity, listener, "passback").applyQrcode();
        // The name is the last slot that getQRcodeBase64 fills, so once it is set, all three are
        // set.
        CardFlowTest.waitFor(() -> passed[2] != null);
        // The code string handed to the app equals the bid the SDK sent to generateCode.
        assertEquals(server.received("authproxy/qrcodeMgr/v1/BASCode/generateCode").get(0).get("bid").getAsString(), passed[1]);
        assertFalse(passed[2].isEmpty());
    }
}
