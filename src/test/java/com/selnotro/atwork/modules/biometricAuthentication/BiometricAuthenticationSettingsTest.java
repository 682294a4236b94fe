/*
 * Covers the lock settings screen. Its RecyclerView is measured and laid out by hand so that rows
 * exist as children, and the gesture row's switch is clicked. The setup screen's result is then
 * fed back through the shadow activity, and the settings screen is built again to read the stored
 * setting.
 */
package com.selnotro.atwork.modules.biometricAuthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationSettingsActivity;
import com.selnotro.atwork.modules.common.component.CommonItemView;
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The lock settings screen: turning the gesture code on runs its setup screen, and the setting it
 * then stores shows as on when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricAuthenticationSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gestureSwitchRunsTheSetupAndTheSettingPersists() {
        // The lock must start off, so that the switch click turns it on.
        assertFalse(AppSettings2.getInstance().isCodeLockEnabled(context));
        ActivityController<BiometricAuthenticationSettingsActivity> controller = Robolectric.buildActivity(BiometricAuthenticationSettingsActivity.class).setup();
        Activity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvSettingList);
        list.measure(0, 0);
        // Without measure and layout the RecyclerView has no children for getChildAt to return.
        list.layout(0, 0, 480, 1600);
        // No fingerprint sensor here: the gesture code is the one row.
        assertEquals(1, list.getAdapter().getItemCount());

        CommonItemView gestureRow = (CommonItemView) list.getChildAt(0);
        gestureRow.getSwitchBtn().performClick();
        // Advancing the main looper 600 ms runs what the switch click posted before the started
        // activity is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GestureCodeInputActivity.class.getName(), setup.getComponent().getClassName());

        // Delivering RESULT_OK as the setup screen would is what turns the code lock on.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertTrue(AppSettings2.getInstance().isCodeLockEnabled(context));
        // The first screen is destroyed before the second is built, so the second shows only what
        // was stored.
        controller.pause().stop().destroy();

        Activity again = Robolectric.buildActivity(BiometricAuthenticationSettingsActivity.class).setup().get();
        RecyclerView againList = again.findViewById(R.id.rvSettingList);
        againList.measure(0, 0);
        againList.layout(0, 0, 480, 1600);
        // Gesture code on: its switch is checked, and editing it and the protect setting are offered.
        assertTrue(((CommonItemView) againList.getChildAt(0)).getSwitchBtn().isChecked());
        // Three rows here against one before: turning the lock on adds two rows.
        assertEquals(3, againList.getAdapter().getItemCount());
    }
}
