/*
 * Opens fragments in ShowActivity as a host would, through launchFragment or launchBaseFragment,
 * and checks four pages. open first installs a main-looper Handler in AppSession that copies each
 * message into results. It then replays the host's recorded Intent to build ShowActivity and idles
 * the looper so the fragment is attached. The auth-code page, the status page (driven by local
 * broadcasts and a StatusSource) and the phone page (driven by a PhoneInputCallback) each end by
 * messaging that handler or by finishing. The empty page is checked for a blank view.
 */
package cn.galtatix.lib_open.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.galtatix.common.lib.ui.EmptyFragment;
import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.ui.callback.PhoneInputCallback;
import cn.galtatix.lib_open.ui.lib_authcode.MyEditView;
import cn.galtatix.lib_open.ui.session.AppSession;
import cn.galtatix.lib_open.ui.session.StatusSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The CA pages as a host opens them: ShowActivity shows the fragment it is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    /**
     * Filled by the session handler that open installs; Message.obtain copies each message because
     * the framework recycles the original once handleMessage returns.
     */
    private final List<Message> results = new ArrayList<>();

    @After
    public void tearDown() {
        AppSession.getInstance().statusSource = null;
        AppSession.getInstance().phoneCallback = null;
    }

    private ShowActivity open(Class<? extends Fragment> page) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Replaced on each open, so only messages from the page opened last are collected.
        AppSession.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(Message.obtain(msg));
            }
        };
        ShowActivity.launchFragment(host, page);
        Intent started = shadowOf(host).getNextStartedActivity();
        ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void anEightDigitAuthCodeIsHandedToTheSessionAndClosesThePage() {
        ShowActivity activity = open(MyAuthCodeFragment.class);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(MyAuthCodeFragment.class.getName());
        MyEditView code = page.getView().findViewById(R.id.pincode);
        TextView confirm = page.getView().findViewById(R.id.i_know);

        // With seven digits, the confirm view stays unselected and a tap sends nothing, so a code
        // shorter than eight digits is never submitted.
        for (char digit : "1234567".toCharArray()) {
            code.appendDigit(String.valueOf(digit));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isSelected());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        // The eighth digit completes the code; the next tap sends message 99 carrying the full
        // string and finishes the page.
        code.appendDigit("8");
        shadowOf(Looper.getMainLooper()).idle();
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(99, results.get(0).what);
        assertEquals("12345678", results.get(0).obj);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStatusPageShowsTheSourcesTextAndClosesOnFinish() {
        // Array slot, so the anonymous StatusSource returns whatever text the test sets later.
        final String[] text = {"开通中"};
        AppSession.getInstance().statusSource = new StatusSource() {
            public IntentFilter getIntentFilter() {
                return new IntentFilter("ctid.status");
            }

            public String getStatusText() {
                return text[0];
            }

            public void release() {
            }
        };
        ShowActivity activity = open(StatusFragment.class);
        TextView desc = activity.findViewById(R.id.desc);
        assertEquals("开通中", desc.getText().toString());

        text[0] = "开通失败";
        // A broadcast on the source's filter action makes the page read getStatusText again
        // without closing.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ctid.status"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开通失败", desc.getText().toString());
        assertFalse(activity.isFinishing());

        // The same action with the FINISH extra set to true closes the page.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ctid.status").putExtra("FINISH", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePhonePageAsksACodeForTheNumberAndHandsTheVerifiedNumberToTheSession() {
        final List<String> asked = new ArrayList<>();
        AppSession.getInstance().phoneCallback = new PhoneInputCallback() {
            // Keeps the handler the page passes to requestSmsCode, so that verifySmsCode can
            // answer on it.
            private Handler page;

            public String getPhoneNumber() {
                return "13800000000";
            }

            public void requestSmsCode(String phoneNumber, Handler handler) {
                asked.add(phoneNumber);
                page = handler;
            }

            public void verifySmsCode(String smsCode) {
                asked.add(smsCode);
                // Answering -5 on the page's own handler leads, as the asserts show, to message
                // 10003 carrying the number and to the page finishing.
                page.obtainMessage(-5).sendToTarget();
            }
        };
        ShowActivity activity = open(InputPhoneFragment.class);
        // Advances the main looper's clock by 300 ms so delayed tasks posted while the page opens
        // run before its views are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(InputPhoneFragment.class.getName());

        page.getView().findViewById(R.id.getSmsCode).performClick();
        ((EditText) page.getView().findViewById(R.id.smsCode)).setText("123456");
        page.getView().findViewById(R.id.i_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The callback saw the number first and the code second, so the code request comes before
        // verification.
        assertEquals("[13800000000, 123456]", asked.toString());
        assertEquals(10003, results.get(0).what);
        assertEquals("13800000000", results.get(0).obj);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyPageOpensAsABlankView() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls launchBaseFragment directly rather than open, so no session handler is set for
        // this test.
        ShowActivity.launchBaseFragment(host, EmptyFragment.class);
        ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // The page is found by its container id here, not by tag.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof EmptyFragment);
        assertEquals("", ((TextView) page.getView()).getText().toString());
    }
}
