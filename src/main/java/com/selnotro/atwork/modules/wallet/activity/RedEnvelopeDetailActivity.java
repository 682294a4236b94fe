/*
 * Shows RedEnvelopeDetailFragment under a status bar painted with a fixed color parsed from a hex
 * string. One of two extras identifies the envelope: createIntent passes the whole
 * RedEnvelopeChatMessage under DATA_RED_ENVELOPE_MESSAGE, and createIntentById passes only the id
 * under DATA_RED_ENVELOPE_ID. Each intent holds just one of them.
 */
package com.selnotro.atwork.modules.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.wallet.dialog.RedEnvelopeDetailFragment;

public class RedEnvelopeDetailActivity extends SingleFragmentActivity {


    @Override
    public void changeStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#C73E41"));
    }

    public static Intent createIntent(Context context, RedEnvelopeChatMessage message) {
        Intent intent = new Intent(context, RedEnvelopeDetailActivity.class);
        intent.putExtra("DATA_RED_ENVELOPE_MESSAGE", message);

        return intent;
    }


    /**
     * Use this when only the id is at hand; the message extra is absent from this intent.
     */
    public static Intent createIntentById(Context context, String redEnvelopeId) {
        Intent intent = new Intent(context, RedEnvelopeDetailActivity.class);
        intent.putExtra("DATA_RED_ENVELOPE_ID", redEnvelopeId);

        return intent;
    }



    @Override
    protected Fragment createFragment() {
        return new RedEnvelopeDetailFragment();
    }
}
