/*
 * Helpers for users who belong to several organizations. bindMultiOrgVisibility shows the given
 * views only when more than one organization is cached. switchOrgOnClick loads the local
 * organizations and opens a switch dialog. Choosing an item in the dialog closes it and, depending
 * on the hosting fragment's type, refreshes the app list or the about-me view. Both paths read
 * organization data through OrganizationManager callbacks.
 */
package com.selnotro.atwork.modules.main.helper;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.route.installed.ClickStatisticsSync;
import com.selnotro.atwork.component.OrgSwitchDialog;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment;
import com.selnotro.atwork.modules.app.fragment.AppFragment;

import java.util.List;

public class OrgSwitchHelper {

    /**
     * 仅在多组织时展示
     */
    public static void bindMultiOrgVisibility(View... views) {
        // An explicit null varargs array returns at once. Null entries inside the array are
        // skipped one by one below.
        if (null == views) {
            return;
        }

        OrganizationManager.getInstance().queryCachedOrgCodes(organizations -> {
            for (View view : views) {
                if (null != view) {
                    // Example: two or more cached organizations make each view VISIBLE; one, none
                    // or a null list make it GONE.
                    if (null != organizations && 1 < organizations.size()) {
                        view.setVisibility(View.VISIBLE);

                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //多组织时展示切换弹窗
    private static void showOrgSwitchDialog(Activity activity, Fragment fragment, List<Organization> organizations) {
        OrgSwitchDialog orgQRCodeSwitchDialog = new OrgSwitchDialog();
        orgQRCodeSwitchDialog.setData(0, activity.getString(R.string.switch_orgs));
        orgQRCodeSwitchDialog.setOrganizations(organizations);
        orgQRCodeSwitchDialog.setItemClickListener(organization -> {
            // The dialog is dismissed before the refresh. The refresh reads the current
            // organization code from AppSettings2, not from the clicked item.
            orgQRCodeSwitchDialog.dismiss();
            // Only AppFragment and AboutMeFragment are refreshed; for any other fragment, choosing
            // an item just closes the dialog.
            if (fragment instanceof AppFragment) {
                ClickStatisticsSync.sync(AppSettings2.getInstance().getCurrentOrgCode(BaseApplicationLike.baseContext), true);
                ((AppFragment) fragment).refreshAppList();
            }
            if (fragment instanceof AboutMeFragment) {
                AboutMeFragment.clearCache();
                ((AboutMeFragment) fragment).refreshView();
            }
        });
        // The dialog is shown on the fragment's own fragment manager under the tag "org_switch".
        orgQRCodeSwitchDialog.show(fragment.getFragmentManager(), "org_switch");
    }


    public static void switchOrgOnClick(Activity activity, Fragment fragment) {
        OrganizationManager.getInstance().queryLocalOrganization(activity, organizations -> {
            if (null == organizations) {
                return;
            }

            // The callback passes an array; its first element is cast to a list of organizations
            // without a type check.
            List<Organization> orgs = (List<Organization>) organizations[0];
            // An empty or missing organization list ends here, so no dialog is shown.
            if (CollectionUtil.isEmpty(orgs)) {
                return;
            }

            showOrgSwitchDialog(activity, fragment, orgs);
        });

    }
}
