/*
 * The caller sets the title, the organizations and the listener before showing. onCreateDialog
 * turns the organizations into localized names in the same order, so the tapped index picks the
 * organization directly.
 */
package com.selnotro.atwork.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.manager.OrgSwitchManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's organizations to switch to; a pick becomes the current organization, then goes
 * to the item click listener.
 */
public class OrgSwitchDialog extends DialogFragment {

    private String title;
    /**
     * Starts empty rather than null, so a dialog shown without organizations opens an empty list.
     */
    private List<Organization> organizations = new ArrayList<>();
    private OnOrgItemClickListener itemClickListener;

    /** The dialog's type (0: the plain list) and its title. */
    public void setData(int type, String title) {
        this.title = title;
    }

    public void setOrganizations(List<Organization> organizations) {
        this.organizations = organizations;
    }

    public void setItemClickListener(OnOrgItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The names are rebuilt each time the dialog is created, in the language getNameI18n picks
        // for the activity.
        String[] names = new String[organizations.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = organizations.get(i).getNameI18n(getActivity());
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    // The organization is made current by its orgCode before the listener runs, so
                    // the listener already sees the switch.
                    OrgSwitchManager.getInstance().setCurrentOrg(getActivity(), organizations.get(which).orgCode, true);
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(organizations.get(which));
                    }
                })
                .create();
    }

    public interface OnOrgItemClickListener {
        void onItemClick(Organization organization);
    }
}
