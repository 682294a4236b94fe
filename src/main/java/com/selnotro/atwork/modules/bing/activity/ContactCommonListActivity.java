/*
 * Hosts BingContactListFragment and builds its launch intent, packing the view mode, participant
 * type, an id and an org code as extras.
 */
package com.selnotro.atwork.modules.bing.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.modules.bing.fragment.BingContactListFragment;
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode;
import com.selnotro.atwork.support.SingleFragmentActivity;

/**
 * 联系人共用界面
 *
 * */
public class ContactCommonListActivity extends SingleFragmentActivity {


    @Override
    protected Fragment createFragment() {
        return new BingContactListFragment();
    }

    public static Intent newIntent(Context context, ContactCommonListViewMode mode, ParticipantType type, String id,
                                   String orgCode) {
        Intent intent = new Intent();
        intent.setClass(context, ContactCommonListActivity.class);
        // All four values go in under fixed DATA_ keys. The mode and type must be of types that
        // putExtra accepts, such as Serializable or Parcelable, and a null id or org code is
        // stored as a null extra.
        intent.putExtra("DATA_MODE", mode);
        intent.putExtra("DATA_TYPE", type);
        intent.putExtra("DATA_KEY_ID", id);
        intent.putExtra("DATA_ORG_CODE", orgCode);

        return intent;
    }
}
