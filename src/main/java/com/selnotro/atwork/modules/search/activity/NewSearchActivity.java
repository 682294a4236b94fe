/*
 * Hosts a single search fragment and carries the search control action in the launching intent. A
 * configuration flag picks either the new or the legacy search fragment.
 */
package com.selnotro.atwork.modules.search.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.feature.search.fragment.LegacySearchFragment;
import com.selnotro.atwork.feature.search.fragment.NewSearchFragment;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.modules.search.model.NewSearchControlAction;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class NewSearchActivity extends SingleFragmentActivity {

    public static Intent createIntent(Context context, NewSearchControlAction newSearchControlAction) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        // Whatever reads this extra back must use this same key string.
        intent.putExtra("DATA_NEW_SEARCH_CONTROL_ACTION", newSearchControlAction);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // The flag is read each time a fragment is created, so its value at that moment decides
        // which search screen appears.
        if(AppConstants.CONFIG.isNewSearchEnabled()) {
            return new NewSearchFragment();
        }

        return new LegacySearchFragment();
    }

}
