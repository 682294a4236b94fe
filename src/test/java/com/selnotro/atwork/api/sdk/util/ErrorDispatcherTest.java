package com.selnotro.atwork.api.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.ApiStubServer;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The failures that reach a call's listener: the server's error code, and a connection that fails.
 */
public class ErrorDispatcherTest {

    private ApiStubServer server;
    private int failCode;
    private String failMessage;

    private final NetWorkFailListener listener = (errorCode, errorMsg) -> {
        failCode = errorCode;
        failMessage = errorMsg;
    };

    @Before
    public void startServer() throws Exception {
        server = ApiStubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void serverErrorCodeReachesListener() {
        NetResponse response = HttpClient.getInstance().get(server.baseUrl() + "orgs?access_token=unknown");

        assertTrue(response.isHttpError());
        assertEquals(401, response.httpStatus);
        ErrorDispatcher.dispatch(response, listener);
        assertEquals(10003, failCode);
        assertEquals("token not found", failMessage);
    }

    @Test
    public void failedConnectionReachesListenerAsMinusOne() {
        String url = server.baseUrl() + "orgs?access_token=any";
        server.stop();

        NetResponse response = HttpClient.getInstance().get(url);

        assertTrue(response.isFailure());
        ErrorDispatcher.dispatch(response, listener);
        assertEquals(-1, failCode);
        assertNotNull(failMessage);
    }
}
