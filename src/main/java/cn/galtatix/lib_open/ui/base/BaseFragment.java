/*
 * Adds nothing to the common-library base fragment; onViewCreated only passes the call on to the
 * superclass.
 */
package cn.galtatix.lib_open.ui.base;

import android.os.Bundle;
import android.view.View;

/**
 * Base fragment.
 */

public class BaseFragment extends cn.galtatix.common.lib.ui.base.BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
