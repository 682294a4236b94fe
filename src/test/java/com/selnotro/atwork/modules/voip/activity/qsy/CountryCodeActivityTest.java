/*
 * Checks the country code picker. With no code passed in, going back at once returns +86 with
 * RESULT_OK; after a row is clicked, going back returns that row's code and English name.
 * positionOf finds a code's row by walking the list's adapter items, so the test does not depend
 * on row order.
 */
package com.selnotro.atwork.modules.voip.activity.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selnotro.atwork.infrastructure.model.voip.CountryCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeActivityTest {

    /**
     * Linear scan comparing each item's countryCode. It returns -1 when no row has the code, and
     * the click below would then use an invalid position.
     */
    private static int positionOf(ListView list, String code) {
        for (int i = 0; i < list.getCount(); i++) {
            if (code.equals(((CountryCode) list.getItemAtPosition(i)).countryCode)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void chosenCountryIsReturnedOnBackAndChinaIsTheDefault() {
        ActivityController<CountryCodeActivity> controller = Robolectric.buildActivity(CountryCodeActivity.class, new Intent()).setup();
        CountryCodeActivity activity = controller.get();
        ListView list = activity.findViewById(com.velbevan.newland.workplus.R.id.init_country_code_list_view);
        // More than 200 rows means the full country list was loaded, not an empty or partial one.
        assertTrue(list.getCount() > 200);

        // Without a code +86 is chosen: going back at once returns it.
        activity.findViewById(org.apache.cordova.R.id.back_btn).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("+86", ((CountryCode) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("extra_country_code")).countryCode);

        // The second picker is passed +86 as its current code, so clicking +49 below must replace
        // an existing selection.
        CountryCodeActivity second = Robolectric.buildActivity(CountryCodeActivity.class,
                new Intent().putExtra("extra_country_code", "+86")).setup().get();
        ListView secondList = second.findViewById(com.velbevan.newland.workplus.R.id.init_country_code_list_view);
        int germany = positionOf(secondList, "+49");
        // The row view is built from the adapter because the list was never laid out; the position
        // is also passed as the row id.
        secondList.performItemClick(secondList.getAdapter().getView(germany, null, secondList), germany, germany);
        second.findViewById(org.apache.cordova.R.id.back_btn).performClick();
        CountryCode chosen = (CountryCode) Shadows.shadowOf(second).getResultIntent().getSerializableExtra("extra_country_code");
        assertEquals("+49", chosen.countryCode);
        assertEquals("Germany", chosen.countryENName);
    }
}
