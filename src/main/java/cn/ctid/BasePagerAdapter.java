/*
 * Backs a view pager with a list of platform fragments, which are filled in by subclasses. A page
 * is added to the pager's container the first time it is shown. When it leaves, it is detached,
 * and when it comes back, it is attached again, so the fragment object stays in the manager
 * throughout.
 */
package cn.ctid;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of platform fragments: each page is its fragment, added to the pager when shown.
 * behavior says whether only the current page is resumed (1) or all of them (0).
 */
public class BasePagerAdapter extends PagerAdapter {

    protected final int behavior;
    protected final FragmentManager fragmentManager;
    protected final List<Fragment> fragments = new ArrayList<>();

    public BasePagerAdapter(int behavior, FragmentManager fragmentManager) {
        this.behavior = behavior;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // Pending commits run first, so the detached and added checks see the result of earlier
        // destroyItem calls.
        fragmentManager.executePendingTransactions();
        if (fragment.isDetached()) {
            fragmentManager.beginTransaction().attach(fragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } else if (!fragment.isAdded()) {
            // Added into the pager's own view by its id; a fragment already added and attached is
            // returned as it is.
            fragmentManager.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detach rather than remove keeps the fragment in the manager, so instantiateItem can
        // attach it again.
        fragmentManager.beginTransaction().detach((Fragment) object).commitAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view is its fragment's root view.
        return ((Fragment) object).getView() == view;
    }
}
