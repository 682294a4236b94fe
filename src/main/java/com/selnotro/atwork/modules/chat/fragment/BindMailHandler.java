/*
 * Permission callback for the chat settings fragment that sends both of its outcomes into a VPN
 * check tagged "mail", whose ojbk opens mail for the session given at construction. A confirmed
 * dialog runs the check at once. The message-dialog path runs it only when that dialog is
 * dismissed with its autoDismiss flag set.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.selnotro.atwork.vpn.manager.AbstractVpnCheckListener;
import com.selnotro.atwork.vpn.manager.VpnManager;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.infrastructure.permission.PermissionCallback;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.utils.KeyboardUtil;

class BindMailHandler implements PermissionCallback {
    final ChatSettingsFragment fragment;
    final Session s;

    BindMailHandler(ChatSettingsFragment fragment, Session s) {
        this.fragment = fragment;
        this.s = s;
    }

    @Override
    public void showMessageDialog(String message) {
        // Does nothing once the fragment is detached, since there is then no host activity to show
        // the dialog in.
        if (!fragment.isAdded()) return;
        AtworkAlertDialog dialog;
        dialog = KeyboardUtil.createMessageDialog(fragment.getActivity(), message);

        dialog.setOnDismissListener(dialogInterface -> {
            if (!dialog.autoDismiss) return;
            VpnManager.checkVpnWithListener(fragment.context, "mail", new BindMailCallback(this, s));
        });
        dialog.show();
    }

    @Override
    public void onDialogConfirmed() {
        VpnManager.checkVpnWithListener(fragment.context, "mail", new AbstractVpnCheckListener() {
            @Override
            public void ojbk() {
                fragment.openMail(s);
            }
        });
    }
}
