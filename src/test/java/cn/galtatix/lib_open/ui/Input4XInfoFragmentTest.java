/*
 * Drives the ID details page inside ShowActivity against a local CasServer started for each test,
 * with CtidApi pointed at it and AppSession holding the app ids and a result callback. submit
 * fills the four fields, taps confirm, then pumps the main looper until one of three things
 * happens: the callback records a result code, the page starts finishing, or a minute passes. The
 * tests then read either the recorded code and the server's request log, or the status page that
 * was started and the text from AppSession's statusSource.
 */
package cn.galtatix.lib_open.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.ui.callback.ResultCallback;
import cn.galtatix.lib_open.ui.result.model.ResultData;
import cn.galtatix.lib_open.ui.session.AppSession;
import cn.miletro.openctid_lib.api.CtidApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import casserver.CasServer;

/**
 * The ID details page: the entered details are checked with the CTID platform (its stand-in);
 * a valid ID answers the card state to the host, an invalid one opens the status page
 * with the platform's error.
 */
@RunWith(RobolectricTestRunner.class)
public class Input4XInfoFragmentTest {

    private CasServer server;
    /**
     * One-slot array, so the anonymous callback can write the last result code for submit and the
     * tests to read; null means no answer has arrived yet.
     */
    private final String[] answered = new String[1];

    @Before
    public void setUp() throws Exception {
        server = new CasServer().start();
        // CtidApi reads a static base URL, so the page's requests reach this test's server;
        // tearDown sets it back to empty.
        CtidApi.baseUrl = server.baseUrl();
        AppSession.getInstance().appId = "app1";
        AppSession.getInstance().businessNo = "org1";
        AppSession.getInstance().resultCallback = new ResultCallback() {
            public void onResult(ResultData result, Bundle extras, Activity activity) {
                answered[0] = result.resultCd;
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
        CtidApi.baseUrl = "";
        // AppSession is a singleton shared by every test, so its callback and status source are
        // cleared to keep one test's handlers out of the next.
        AppSession.getInstance().resultCallback = null;
        AppSession.getInstance().statusSource = null;
    }

    private ShowActivity submit(String idNumber) {
        // Cleared before each submission so the wait loop below stops only on this submission's
        // answer.
        answered[0] = null;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShowActivity.launchBaseFragment(host, Input4XInfoFragment.class);
        // Robolectric does not start activities by itself: the Intent the host recorded is
        // replayed to build ShowActivity.
        ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(Input4XInfoFragment.class.getName());
        ((EditText) page.getView().findViewById(R.id.name)).setText("张三");
        ((EditText) page.getView().findViewById(R.id.idNumber)).setText(idNumber);
        ((EditText) page.getView().findViewById(R.id.start_time)).setText("20200101");
        ((EditText) page.getView().findViewById(R.id.end_time)).setText("20400101");
        page.getView().findViewById(R.id.confirm).performClick();
        long end = System.currentTimeMillis() + 60_000;
        // There are three exits: a result code from the callback (a valid ID), the page finishing
        // (the error path opens the status page), or the 60-second deadline, after which the
        // asserts fail.
        while (answered[0] == null && !activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void aValidIdAnswersTheCardStateAndAnInvalidOneShowsThePlatformsError() throws Exception {
        submit("11010519491231002X");
        assertEquals("NETCARD_NOT_OPENED", answered[0]);
        // One request to the query4X path shows that the check reached the server exactly once.
        assertEquals(1, server.received("openctid/query4X").size());

        // This number gets no result code; instead the page finishes and starts StatusFragment,
        // and the status source carries the server's error text.
        ShowActivity activity = submit("110105194912310021");
        assertTrue(activity.isFinishing());
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusFragment.class.getName(), status.getStringExtra("$fragment_tag"));
        assertEquals("证件信息无效，请重新输入", AppSession.getInstance().statusSource.getStatusText());
    }

    @Test
    public void anUnreachablePlatformShowsTheNetworkError() throws Exception {
        // Stopping the server before submitting makes the request fail to connect, and the page
        // reports that with the network-busy text.
        server.stop();
        ShowActivity activity = submit("11010519491231002X");
        assertTrue(activity.isFinishing());
        assertEquals("网络忙", AppSession.getInstance().statusSource.getStatusText());
    }
}
