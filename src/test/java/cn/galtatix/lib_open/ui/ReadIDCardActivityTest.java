/*
 * Opens ReadIDCardActivity directly. AppSession's idCardCallback supplies a null reader, a
 * main-looper Handler that collects message codes, and a showVerify4x that returns true. With
 * INTERNET granted the page starts, and the test checks four things: the verify_4x view is
 * invisible, the root's last child shows the no-NFC tip, and the back arrow followed by a back
 * press finish the page while sending 108 to the handler only once.
 */
package cn.galtatix.lib_open.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import cn.galtatix.lib_open.ui.lib_idcard.IdCardCallback;
import cn.galtatix.lib_open.ui.lib_idcard.reader.IdCardReader;
import cn.galtatix.lib_open.ui.session.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The ID card page as the host opens it: its reader starts once the permission is held, the
 * tip tells the user what to do, and closing the page answers 108 once.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadIDCardActivityTest {

    @After
    public void tearDown() {
        // idCardCallback lives on the singleton session, so it is cleared to keep this test's
        // handler from reaching other tests.
        AppSession.getInstance().idCardCallback = null;
    }

    @Test
    public void theDefaultReaderTellsThatThisPhoneCannotReadCardsAndClosingAnswers108() {
        final List<Integer> results = new ArrayList<>();
        // A main-looper handler only receives codes once the looper is idled; results keeps them
        // in the order they arrive.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(msg.what);
            }
        };
        AppSession.getInstance().idCardCallback = new IdCardCallback() {
            public IdCardReader getReader() {
                // A null reader is the case under test: the page then uses its default reader,
                // which reports that this phone cannot read cards.
                return null;
            }

            public Handler getHandler() {
                return handler;
            }

            public boolean showVerify4x() {
                return true;
            }

            public void onVerify4xClick(Activity activity) {
            }
        };
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);

        ReadIDCardActivity activity = Robolectric.buildActivity(ReadIDCardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.findViewById(cn.galtatix.lib_open.R.id.verify_4x).getVisibility() == View.INVISIBLE);
        // The tip is found as the root's last child, so adding views after it in the layout would
        // break this lookup.
        android.widget.TextView tip = (android.widget.TextView) ((android.view.ViewGroup) activity.findViewById(cn.galtatix.lib_open.R.id.root))
                .getChildAt(((android.view.ViewGroup) activity.findViewById(cn.galtatix.lib_open.R.id.root)).getChildCount() - 1);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("本机不支持NFC，无法读取身份证", tip.getText().toString());

        activity.findViewById(cn.galtatix.lib_open.R.id.left_icon).performClick();
        // Both the arrow tap and the back press are sent; a single result afterwards shows that
        // the page answers 108 only once across the two.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(1, results.size());
        assertEquals(108, (int) results.get(0));
    }
}
