/*
 * Registers and logs in a user against a server started by the test, posts two apps of different
 * kinds, and asks AppManager for each one through its listener while idling the main looper. After
 * the server is stopped and one app is dropped from AppCache, a synchronous query must still
 * return that app with its kind and title. A second test passes a ServiceApp through an Intent
 * parcel as a list of App and expects it back as a ServiceApp with its session identifier.
 */
package com.selnotro.atwork.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import backend.ApiStubServer;

import com.velbevan.cache.AppCache;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.model.app.ServiceApp;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An app asked of the server is made as the class its kind names and kept, so later asks are
 * answered from the app table without the server; an unknown app ends in networkFail.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Runs one asynchronous lookup and returns what its listener received: the App on success or
     * the error code on failure, or an empty list if nothing arrived within about 60 s.
     */
    private static List<Object> query(Context context, String appId) throws InterruptedException {
        List<Object> results = new ArrayList<>();
        AppManager.getInstance().getAppFromMulti(context, appId, "o1", new AppManager.GetAppFromMultiListener() {
            @Override
            public void onSuccess(App app) {
                results.add(app);
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                results.add(errorCode);
            }
        });
        // Each pass sleeps 20 ms and then runs pending main-looper work, up to 3000 passes, so a
        // callback posted to the main thread gets delivered.
        for (int i = 0; i < 3000 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void serverAppIsKeptAsItsKind() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        LoginToken loginToken = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, loginToken);
        // Query-string suffix for the app posts below, which carry the user's access token.
        String token = "?access_token=" + loginToken.accessToken;
        // LIGHT_APP and SERVE_NO are the kinds the lookups must turn into LightApp and ServiceApp.
        HttpClient.getInstance().post(server.baseUrl() + "apps/mail" + token, "{\"app_id\":\"mail\",\"name\":\"Mail\",\"kind\":\"LIGHT_APP\"}");
        HttpClient.getInstance().post(server.baseUrl() + "apps/news" + token, "{\"app_id\":\"news\",\"name\":\"News\",\"kind\":\"SERVE_NO\"}");

        App mail = (App) query(context, "mail").get(0);
        App news = (App) query(context, "news").get(0);
        assertTrue(mail instanceof LightApp);
        assertTrue(news instanceof ServiceApp);
        // The org id o1 passed to the query is expected on the returned app, though the posted app
        // body has none.
        assertEquals("o1", mail.orgId);
        // An app the server does not have is expected to give error code 404 through networkFail.
        assertEquals(404, query(context, "missing").get(0));

        // Stopping the server first means the lookup below cannot reach it.
        server.stop();
        // Drops the app from AppCache so queryAppInSync has to read it back from what was kept
        // earlier.
        AppCache.getInstance().removeApp("news");
        App stored = AppManager.getInstance().queryAppInSync(context, "news", "o1");
        assertTrue(stored instanceof ServiceApp);
        assertEquals("News", stored.title);
    }

    @Test
    public void serviceAppSentAsAListRowKeepsItsKindAndSession() {
        ServiceApp app = new ServiceApp();
        app.appId = "news";
        app.sessionIdentifier = "news-chat";
        Parcel parcel = Parcel.obtain();
        // Writing the Intent into a Parcel and reading a new one back sends the list through its
        // Parcelable code.
        new Intent().putParcelableArrayListExtra("apps", new ArrayList<>(Collections.singletonList(app))).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Gives the extras the class loader that holds the app classes, for when the list is
        // unparcelled.
        received.setExtrasClassLoader(App.class.getClassLoader());

        // The list is read as App, so the row must still come back as its subclass.
        App row = received.<App>getParcelableArrayListExtra("apps").get(0);
        assertTrue(row instanceof ServiceApp);
        assertEquals("news-chat", ((ServiceApp) row).sessionIdentifier);
    }
}
