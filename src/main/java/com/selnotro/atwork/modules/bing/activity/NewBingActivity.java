/*
 * Hosts BingComposeFragment and builds the intent that opens it with a bing source and a list of
 * preselected members.
 */
package com.selnotro.atwork.modules.bing.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo;
import com.selnotro.atwork.modules.bing.fragment.BingComposeFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

import java.util.ArrayList;

public class NewBingActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new BingComposeFragment();
    }

    public static Intent newIntent(Context context, BingSourceInfo sourceInfo, ArrayList<? extends ShowListItem> selectMembers) {
        Intent intent = new Intent();
        intent.setClass(context, NewBingActivity.class);
        intent.putExtra("DATA_BING_SOURCE_INFO", sourceInfo);
        // The member list is written as a Parcelable array list, so each ShowListItem element must
        // be parcelable. The source info goes in under DATA_BING_SOURCE_INFO.
        intent.putParcelableArrayListExtra("DATA_BING_SELECT_MEMBERS", selectMembers);
        return intent;
    }
}
