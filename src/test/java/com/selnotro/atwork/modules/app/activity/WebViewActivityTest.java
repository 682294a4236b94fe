package com.selnotro.atwork.modules.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.route.action.WebViewControlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void handlerOpensTheLocalPageInTheHost() {
        Application application = RuntimeEnvironment.getApplication();
        WebViewControlAction action = WebViewControlAction.create()
                .setUrl("local://colleague-circle/main/index.html?sameTab=true");
        // Started from the application context, so the intent is read from the application's
        // shadow rather than from an activity.
        WebViewControlHandler.handleControlAction(application, action);

        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, started).setup();
        WebViewActivity activity = page.get();

        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertEquals("file:///android_asset/www/colleague-circle/main/index.html?sameTab=true",
                shadowOf(webView).getLastLoadedUrl());
        // The sameTab value in the URL's query has been copied into the action's field.
        assertTrue(action.sameTab);
        // closed, so that its page's load timeout shows no error in a later test
        page.pause().stop().destroy();
    }

    @Test
    public void urlFlagsOnlyChangeWhatTheUrlNames() {
        // A URL without query flags leaves the sameTab value set before it untouched, and the
        // cached flag stays null.
        WebViewControlAction action = WebViewControlAction.create().setSameTab(true).setUrl("https://host.test/page");
        assertTrue(action.sameTab);
        assertNull(action.getCachedFlag());

        // Here sameTab=false overrides the earlier true, and flag=true sets the cached flag.
        action.setUrl("https://host.test/page?sameTab=false&flag=true");
        assertFalse(action.sameTab);
        assertTrue(action.getCachedFlag());
    }

    /**
     * Searches depth first from view and returns the first WebView found, or null when the tree
     * holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (null != found) {
                    return found;
                }
            }
        }
        return null;
    }
}
