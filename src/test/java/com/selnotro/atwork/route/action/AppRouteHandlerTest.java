package com.selnotro.atwork.route.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.velbevan.db.service.repository.AppRepository;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.route.manager.RouteFactory;
import com.selnotro.atwork.modules.route.manager.SchemaRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A workplus://app link opens the named light app in the web view, on the page its routeUrl
 * gives, else on the app's own mobile address.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRouteHandlerTest {

    @Test
    public void appLinkOpensTheAppOnItsRoutePage() throws Exception {
        // Mail has no access endpoints, so the expected URL can come only from routeUrl.
        LightApp mail = new LightApp();
        mail.appId = "mail";
        mail.orgId = "o1";
        mail.title = "Mail";
        AppRepository.getInstance().saveApp(mail);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RouteFactory.produce(Uri.parse("workplus://app?id=mail&orgCode=o1&routeUrl=https://mail.example/inbox?folder=1")).start(activity);
        Intent started = null;
        // The start happens later, so each round sleeps 20 ms, runs queued main-looper work and
        // checks again. After 3000 rounds without a start, started stays null and the assertion
        // fails.
        for (int i = 0; i < 3000 && null == started; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewControlAction action = started.getParcelableExtra(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION);
        assertEquals("https://mail.example/inbox?folder=1", action.getUrl());
    }

    @Test
    public void appLinkWithoutRouteOpensTheAppsMobileAddress() throws Exception {
        LightApp notes = new LightApp();
        notes.appId = "notes";
        notes.orgId = "o1";
        notes.title = "Notes";
        notes.accessEndpoints = new HashMap<>();
        // The MOBILE endpoint is the address expected when the link has no routeUrl.
        notes.accessEndpoints.put("MOBILE", "https://notes.example/m");
        AppRepository.getInstance().saveApp(notes);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SchemaRouter.INSTANCE.route(activity, Uri.parse("workplus://app?id=notes&orgCode=o1"));
        Intent started = null;
        for (int i = 0; i < 3000 && null == started; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }

        // started is read without a null check, so a missing start shows up here as an exception.
        WebViewControlAction action = started.getParcelableExtra(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION);
        assertEquals("https://notes.example/m", action.getUrl());
    }
}
