/*
 * Listener that, when the VPN check calls its ojbk, opens mail for the stored session through the
 * handler's fragment.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.selnotro.atwork.vpn.manager.AbstractVpnCheckListener;
import com.selnotro.atwork.infrastructure.model.Session;

class BindMailCallback extends AbstractVpnCheckListener {
    final BindMailHandler outer;
    final Session session;

    BindMailCallback(BindMailHandler outer, Session session) {
        this.outer = outer;
        this.session = session;
    }

    @Override
    public void ojbk() {
        outer.fragment.openMail(session);
    }
}
