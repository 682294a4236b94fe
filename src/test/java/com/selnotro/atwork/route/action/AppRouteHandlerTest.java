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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A workplus://app link opens the named light app in the web view, on the page its routeUrl
 * gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRouteHandlerTest {

    @Test
    public void appLinkOpensTheAppOnItsRoutePage() throws Exception {
        LightApp mail = new LightApp();
        mail.appId = "mail";
        mail.orgId = "o1";
        mail.title = "Mail";
        AppRepository.getInstance().saveApp(mail);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RouteFactory.produce(Uri.parse("workplus://app?id=mail&orgCode=o1&routeUrl=https://mail.example/inbox?folder=1")).start(activity);
        Intent started = null;
        for (int i = 0; i < 200 && null == started; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewControlAction action = started.getParcelableExtra(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION);
        assertEquals("https://mail.example/inbox?folder=1", action.getUrl());
    }
}
