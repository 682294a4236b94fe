/*
 * Checks the organization switch on the main screen's app tab for a user who belongs to two
 * organizations. The test saves both organizations and a relationship row tying the user to each,
 * then sets up the main activity and opens the app tab. It waits for the switch view to become
 * visible and clicks it. The dialog that appears must list both organizations in order and must
 * close once one is picked.
 */
package com.selnotro.atwork.modules.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selnotro.atwork.infrastructure.model.orgization.OrgRelationship;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.app.fragment.AppFragment;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.main.helper.MainSessionHelper;
import com.velbevan.db.service.repository.OrgRelationshipRepository;
import com.velbevan.db.service.repository.OrganizationRepository;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The main screen's app tab: a user of two organizations sees the switch, which lists both and
 * closes on a pick.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTabOrgSwitchTest {

    /**
     * Polls up to 3000 times with 20 ms sleeps, idling the main looper each pass, and returns
     * quietly on timeout so the following assert reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void appTabSwitchesBetweenTheUsersOrganizations() throws Exception {
        // The user id set here must match the userId on each relationship, which is how both
        // organizations count as the user's.
        Context context = RuntimeEnvironment.getApplication();
        LoginUserInfo.getInstance().setLoginUserBasic(context, "u1", "workplus", "", "Alice", "", "alice");
        List<Organization> organizations = new ArrayList<>();
        List<OrgRelationship> relationships = new ArrayList<>();
        for (String code : Arrays.asList("o1", "o2")) {
            Organization organization = new Organization();
            organization.orgCode = code;
            organization.name = "Org " + code;
            organizations.add(organization);
            OrgRelationship relationship = new OrgRelationship();
            relationship.userId = "u1";
            relationship.orgCode = code;
            relationship.type = 0;
            relationships.add(relationship);
        }
        // Both lists are saved before the activity is built, so the tab finds two organizations
        // when it loads.
        OrganizationRepository.getInstance().saveOrganizations(organizations);
        OrgRelationshipRepository.getInstance().saveRelationships(relationships);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.main_tab_bar);
        // The app tab's button is found by its index in the TABS array.
        tabs.getChildAt(Arrays.asList(MainSessionHelper.TABS).indexOf(MainSessionHelper.TAB_APP)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.selectedFragment instanceof AppFragment);

        View switchOrg = activity.findViewById(R.id.tv_switch_org);
        // The switch's visibility is set after the organizations are read, so the test waits for
        // it before asserting.
        await(() -> View.VISIBLE == switchOrg.getVisibility());
        assertEquals(View.VISIBLE, switchOrg.getVisibility());

        switchOrg.performClick();
        // The dialog is shown after the click is handled, so the test waits until Robolectric
        // records one.
        await(() -> null != ShadowDialog.getLatestDialog());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The items' string form is the organization name, so the first entry reads as the first
        // saved organization.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Org o1", list.getAdapter().getItem(0).toString());

        // Picking an entry must dismiss the dialog once the looper has run.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
