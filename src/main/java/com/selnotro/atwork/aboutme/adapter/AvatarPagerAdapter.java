/*
 * Supplies one ViewPager page per employee, each a MyAccountEmployeePagerView bound to the same
 * user and photograph listener, and builds matching tab views whose labels come from getPageTitle.
 * The Context for every page is taken once, at construction, from the activity of the listener's
 * current fragment. That fragment must therefore be attached when the adapter is built. Because
 * getItemPosition always returns POSITION_NONE, each notifyDataSetChanged makes the pager drop and
 * rebuild every page from the current employee list.
 */
package com.selnotro.atwork.aboutme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import theme.skin.ThemeManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.MyAccountEmployeePagerView;
import com.selnotro.atwork.component.viewPager.AdjustHeightViewPager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.aboutme.fragment.AvatarPopupFragment;

import java.util.List;

public class AvatarPagerAdapter extends PagerAdapter {

    private Context context;

    private List<Employee> employees;

    private AvatarPopupFragment.OnPhotographPathListener listener;

    private User user;

    public AvatarPagerAdapter(AvatarPopupFragment.OnPhotographPathListener listener, User user, List<Employee> employees) {
        this.listener = listener;
        // Fragment.getActivity returns null for a detached fragment, and the pages created later
        // would then receive a null context.
        context = (listener.getCurrentFragment()).getActivity();
        this.user = user;
        // The list is kept by reference, so later changes by the caller show up in getCount and
        // the pages after the pager is notified.
        this.employees = employees;
    }

    @Override
    public int getCount() {
        return employees.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Failures while removing the page view are printed and swallowed, so teardown never
        // propagates an exception to the pager.
        try {
                container.removeView((View) object);
        } catch (Exception ignored) {
                ignored.printStackTrace();
            }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The bounds check lets createTabView ask for a stale position safely. Out of range or a
        // null orgInfo both give an empty title.
        if(position < employees.size() && employees.get(position).orgInfo != null) {
            return employees.get(position).orgInfo.name;
        }
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Employee employee = employees.get(position);

        MyAccountEmployeePagerView myAccountEmployeePagerView = new MyAccountEmployeePagerView(context);
        myAccountEmployeePagerView.bindEmployee(user, employee, listener);
        // Each page gets a tag built from POSITION_TAG and its position, so pages at different
        // positions carry different tags.
        myAccountEmployeePagerView.setTag(AdjustHeightViewPager.POSITION_TAG + position);
        container.addView(myAccountEmployeePagerView);
        // The skin is applied after the view is in the container, covering the whole freshly bound
        // page.
        ThemeManager.getInstance().applySkinToViews(myAccountEmployeePagerView);

        return myAccountEmployeePagerView;
    }

    public View createTabView(Context context,int position) {
        // Inflating with a null root means the custom_tab root's layout_* attributes are not
        // turned into layout params here.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);

        TextView textView = (TextView) view.findViewById(R.id.tv_custom);
        textView.setText(getPageTitle(position));

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone, forcing instantiateItem to rebind pages
        // after the employee list changes.
        return POSITION_NONE;
    }
}
