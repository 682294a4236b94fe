package cn.galtatix.common.lib.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.galtatix.common.lib.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one fragment at a time in a container view. A fragment is named by a tag and made by a
 * supply (a Callback); the supplies themselves are named by class and made once.
 */
public class FragmentSwitcher {

    /**
     * Makes the fragment a tag names.
     */
    public interface Callback {
        Fragment getFragment(String tag, Bundle args);
    }

    private static final Map<String, Object> SUPPLIES = new HashMap<>();

    private final int contentId;
    private final FragmentManager fragmentManager;

    public FragmentSwitcher(int contentId, FragmentManager fragmentManager) {
        this.contentId = contentId;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The supply of the given class name, made on first use; null when the class can't be made.
     */
    public static synchronized Object getSupply(String className) {
        if (className == null) {
            return null;
        }
        Object supply = SUPPLIES.get(className);
        if (supply == null) {
            try {
                supply = Class.forName(className).newInstance();
                SUPPLIES.put(className, supply);
            } catch (Exception e) {
                Logger.d("FragmentSwitcher", "no supply " + className + ": " + e);
            }
        }
        return supply;
    }

    /**
     * Shows the fragment of the tag, reusing the one already added under it; returns it, or null
     * when the supply makes none.
     */
    public Fragment switchTo(String tag, Callback supply, Bundle args) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null && supply != null) {
            fragment = supply.getFragment(tag, args);
        }
        if (fragment == null) {
            return null;
        }
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).callback = supply;
        }
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().replace(contentId, fragment, tag).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
