/*
 * Fragment base that only adds a public FragmentSwitcher.Callback field; onViewCreated passes
 * straight through to the framework.
 */
package cn.galtatix.common.lib.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.galtatix.common.lib.util.FragmentSwitcher;

/**
 * Fragment基类。
 */
public class BaseFragment extends Fragment {

    /**
     * Nothing here assigns it, so it is null until set from outside.
     */
    public FragmentSwitcher.Callback callback ;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }






}
