/*
 * Starts the red-envelope giving screen, with a status bar tinted wallet_light_red and
 * GiveRedEnvelopeFragment as its content. Two factories choose the mode: createIntent puts
 * Mode.NORMAL plus a SourceInfo, and createMultiDiscussionsIntent puts Mode.MULTI_DISCUSSIONS plus
 * a discussion list. The DATA_MODE extra therefore tells which of the other two extras is present.
 */
package com.selnotro.atwork.modules.wallet.activity;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.SourceInfo;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.wallet.dialog.GiveRedEnvelopeFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiveRedEnvelopeActivity extends SingleFragmentActivity {


    /**
     * Passed through the intent as a Serializable extra under the DATA_MODE key.
     */
    public enum Mode implements Serializable{
        NORMAL,
        MULTI_DISCUSSIONS
    }

    @Override
    public void changeStatusBar() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.wallet_light_red));
    }

    public static Intent createIntent(Context context, SourceInfo sourceInfo) {
        Intent intent = new Intent(context, GiveRedEnvelopeActivity.class);
        intent.putExtra("DATA_MODE", Mode.NORMAL);
        intent.putExtra("DATA_SOURCE_INFO", sourceInfo);

        return intent;
    }

    public static Intent createMultiDiscussionsIntent(Context context, List<Discussion> relatedDiscussions) {
        Intent intent = new Intent(context, GiveRedEnvelopeActivity.class);
        intent.putExtra("DATA_MODE", Mode.MULTI_DISCUSSIONS);
        // The raw cast needs the caller's list to be an ArrayList at runtime; otherwise a
        // ClassCastException is thrown here, so other List types must be copied first.
        intent.putParcelableArrayListExtra("DATA_DISCUSSION_LIST", (ArrayList) relatedDiscussions);

        return intent;
    }


    @Override
    protected Fragment createFragment() {
        return new GiveRedEnvelopeFragment();
    }


}
