package cn.galtatix.common.lib.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Makes a fragment from its tag, which is its class name, with the given arguments.
 */
public class DefaultFragmentSupply implements FragmentSwitcher.Callback {

    @Override
    public Fragment getFragment(String tag, Bundle args) {
        try {
            Fragment fragment = (Fragment) Class.forName(tag).newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            Logger.d("DefaultFragmentSupply", "can't make " + tag + ": " + e);
            return null;
        }
    }
}
