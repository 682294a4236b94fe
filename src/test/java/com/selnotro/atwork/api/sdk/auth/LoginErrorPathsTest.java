/*
 * Checks how the asynchronous login service reports failure to its listener. An unknown token is
 * reported with the server's status code and message, and a connection that cannot be made is
 * reported with -1. The listener writes into the test's fields, and the tests poll those fields
 * while idling the main looper.
 */
package com.selnotro.atwork.api.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.ApiStubServer;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The failures that reach a call's listener, through the login service: the server's error code,
 * and a connection that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorPathsTest {

    private ApiStubServer server;
    private Context context;
    /**
     * Stays null until the listener is called; a successful auth stores 0, so the wait loop ends
     * on any outcome.
     */
    private Integer failCode;
    private String failMessage;

    private final LoginAsyncNetService.OnAuthListener listener = new LoginAsyncNetService.OnAuthListener() {
        @Override
        public void onAuth(boolean result) {
            failCode = 0;
        }

        @Override
        public void networkFail(int errorCode, String errorMsg) {
            failCode = errorCode;
            failMessage = errorMsg;
        }
    };

    @Before
    public void pointSettingAtServer() throws Exception {
        server = ApiStubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the check off the main thread, then lets its result reach the listener. */
    private void authenticateAndWait() throws InterruptedException {
        new LoginAsyncNetService(context).authenticate(context, "alice", "secret", listener);
        // Polls up to 2400 times with 25 ms between checks, about a minute in all, and stops as
        // soon as the listener has run.
        for (int i = 0; i < 2400 && failCode == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unknownTokenReachesListenerWithServerCode() throws Exception {
        authenticateAndWait();

        // No user or token was set up beforehand, and the server's code and message reach the
        // listener unchanged.
        assertEquals(Integer.valueOf(10003), failCode);
        assertEquals("token not found", failMessage);
    }

    @Test
    public void failedConnectionReachesListenerAsMinusOne() throws Exception {
        // Stopping the server before the call makes the connection fail.
        server.stop();

        authenticateAndWait();

        assertEquals(Integer.valueOf(-1), failCode);
        assertNotNull(failMessage);
    }
}
