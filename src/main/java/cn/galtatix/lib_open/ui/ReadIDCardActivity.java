/*
 * Screen for reading an ID card. It takes its callback from AppSession and hides the two verify_4x
 * views. On each creation it puts fresh ApplySmsCode and OpenData builders into the session, so
 * values from earlier runs are dropped.
 */
package cn.galtatix.lib_open.ui;

import android.os.Bundle;
import android.view.View;

import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.ui.lib_idcard.IdCardCallback;
import cn.galtatix.lib_open.ui.lib_idcard.ReadIDCardAbstractActivity;
import cn.galtatix.lib_open.ui.session.AppSession;
import cn.miletro.openctid_lib.beans.ApplySmsCode;
import cn.miletro.openctid_lib.beans.OpenData;

public class ReadIDCardActivity extends ReadIDCardAbstractActivity {
    @Override
    public IdCardCallback getCallback() {
        return AppSession.getInstance().idCardCallback;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewById returns null until a content view is set, so these lookups rely on the call
        // above having set the layout.
        super.onCreate(savedInstanceState);
        //库中所有有关于app4位平台的去除
        this.findViewById(R.id.verify_4x).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.verify_4x_tip).setVisibility(View.INVISIBLE);

        /*初始化*/
        AppSession.getInstance().applySmsCodeBuilder = new ApplySmsCode.Builder();
        AppSession.getInstance().openDataBuilder = new OpenData.Builder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets AppSession drop this activity once it is destroyed.
        AppSession.onPageDestroyed(this);
    }
}
