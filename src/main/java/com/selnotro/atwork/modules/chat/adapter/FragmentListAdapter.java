/*
 * Pages a list of fragments in a ViewPager and keeps pages stable across data changes. It matches
 * fragments by their KeyedFragment key rather than by position, both in getItemPosition and in the
 * item id.
 */
package com.selnotro.atwork.modules.chat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.selnotro.atwork.support.KeyedFragment;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A keyed fragment gets the index of the first list entry with an equal key, so a moved
        // page keeps its fragment. A keyed fragment with no match, and any fragment that is not
        // keyed, gets POSITION_NONE, and the pager removes it on the next notifyDataSetChanged.
        if(object instanceof KeyedFragment) {
            Fragment compareFragment = (Fragment) object;
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof KeyedFragment && ((KeyedFragment)fragment).key.equals(((KeyedFragment)compareFragment).key)) {
                    return i;
                }
            }
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 给每个ViewPager item一个独立的id
        Fragment fragment = getItem(position);
        if (fragment instanceof KeyedFragment) {
            // FragmentPagerAdapter builds its fragment tag from this id. Using the key's hash
            // therefore lets a keyed fragment be found again after it changes position, though two
            // keys with the same hash share an id.
            return ((KeyedFragment) fragment).key.hashCode();
        }
        // A fragment that is not keyed falls back to its position as its id.
        return super.getItemId(position);
    }
}
