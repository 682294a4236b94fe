/*
 * Plugs the session into AuthCodeFragment: it supplies a null display text and the session
 * handler, and it reports to AppSession when its view is destroyed.
 */
package cn.galtatix.lib_open.ui;

import android.os.Handler;

import cn.galtatix.lib_open.ui.lib_authcode.AuthCodeFragment;
import cn.galtatix.lib_open.ui.session.AppSession;

public class MyAuthCodeFragment extends AuthCodeFragment {

    @Override
    public String getDisplayText() {
        return null;
    }

    @Override
    public Handler getHandler() {
        return AppSession.getInstance().handler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppSession.onPageDestroyed(this);
    }
}
