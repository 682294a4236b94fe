/*
 * Builds the main activity with camera permission granted, opens its "+" pop-up and taps the entry
 * titled with the qrcode string. It then checks that the pop-up hides again and that the next
 * started activity is the QR scanner.
 */
package com.selnotro.atwork.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's "+" pop-up: the message tab's entries, and the scan entry opening the scanner. */
@RunWith(RobolectricTestRunner.class)
public class MainFabPopupTest {

    @Test
    public void scanEntryOfTheMessageTabOpensTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView pop = main.findViewById(R.id.rv_main_fab_pop);
        // The pop-up starts hidden and only the "+" tap below shows it.
        assertEquals(View.GONE, pop.getVisibility());

        main.findViewById(R.id.tv_main_fab).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // A RecyclerView creates its child rows only during layout, so without these two calls
        // getChildCount would be 0.
        pop.measure(0, 0);
        pop.layout(0, 0, 400, 1000);
        View scan = null;
        for (int i = 0; i < pop.getChildCount(); i++) {
            TextView title = pop.getChildAt(i).findViewById(R.id.tv_title);
            // The entry is matched by its title string rather than by position, so the test does
            // not depend on row order; if several match, the last one wins.
            if (main.getString(R.string.qrcode).contentEquals(title.getText())) {
                scan = pop.getChildAt(i);
            }
        }
        assertNotNull(scan);
        scan.performClick();
        // Runs the work posted by the click, such as hiding the pop-up and starting the scanner,
        // before the asserts read the result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, pop.getVisibility());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QrcodeScanActivity.class.getName(), next.getComponent().getClassName());
    }
}
