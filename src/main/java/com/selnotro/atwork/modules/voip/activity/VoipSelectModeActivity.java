/*
 * Opens a single-fragment screen for choosing the call mode, carrying the chosen members in its
 * intent.
 */
package com.selnotro.atwork.modules.voip.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import android.os.Parcelable;
import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.voip.history.VoipSelectModeFragment;

import java.util.ArrayList;

/**
 * Asks whether the call with the chosen people is a voice or a video call.
 */
public class VoipSelectModeActivity extends SingleFragmentActivity {

    /**
     * Intent extra key under which createIntent stores the members.
     */
    public static final String DATA_MEMBERS = "DATA_MEMBERS";

    public static Intent createIntent(Context context, ArrayList<? extends Parcelable> members) {
        return new Intent(context, VoipSelectModeActivity.class).putParcelableArrayListExtra(DATA_MEMBERS, members);
    }

    @Override
    protected Fragment createFragment() {
        // The fragment gets no arguments; the members are only in this activity's intent.
        return new VoipSelectModeFragment();
    }
}
