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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.ui.lib_authcode.MyEditView;
import cn.galtatix.lib_open.ui.session.AppSession;
import cn.galtatix.lib_open.ui.session.StatusSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The CA pages as a host opens them: ShowActivity shows the fragment it is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    private final List<Message> results = new ArrayList<>();

    @After
    public void tearDown() {
        AppSession.getInstance().statusSource = null;
    }

    private ShowActivity open(Class<? extends Fragment> page) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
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

        for (char digit : "1234567".toCharArray()) {
            code.appendDigit(String.valueOf(digit));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isSelected());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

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
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ctid.status"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开通失败", desc.getText().toString());
        assertFalse(activity.isFinishing());

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ctid.status").putExtra("FINISH", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
