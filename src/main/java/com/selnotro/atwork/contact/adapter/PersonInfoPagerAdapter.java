/*
 * Pages through person info with one PersonInfoPagerView per Employee entry, each titled with that
 * entry's organization name. Pages are built fresh in instantiateItem and serve as their own page
 * keys. getTabView gives a custom tab view carrying the same title.
 */
package com.selnotro.atwork.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import theme.skin.ThemeManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.viewPager.AdjustHeightViewPager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.modules.contact.component.PersonInfoPagerView;

import java.util.List;

public class PersonInfoPagerAdapter extends PagerAdapter {

    private Fragment fragment;
    private List<Employee> employees;

    public PersonInfoPagerAdapter(Fragment fragment, List<Employee> employees) {
        this.fragment = fragment;
        this.employees = employees;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Errors while removing the page are printed and ignored, so paging carries on.
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
        // list changes always show.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so object identity is the match.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return employees.get(position).orgInfo.name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PersonInfoPagerView personInfoPagerView = new PersonInfoPagerView(fragment.getActivity(), fragment);
        Employee employee = employees.get(position);
        personInfoPagerView.setPersonInfo(employee, employee.dataSchemaList);
        // The tag joins AdjustHeightViewPager.TAG_PREFIX with the position, so the page at
        // position 2 carries that prefix followed by 2.
        personInfoPagerView.setTag(AdjustHeightViewPager.TAG_PREFIX + position);
        ThemeManager.getInstance().applySkinToViews((personInfoPagerView));

        container.addView(personInfoPagerView);

        return personInfoPagerView;
    }

    /**
     * Builds a tab for the position from custom_tab, showing the page title; it is inflated
     * without a parent, so the caller attaches it.
     */
    public View getTabView(Context context, int position) {
        LayoutInflater inflaterLeft = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View selectViewLeft = inflaterLeft.inflate(R.layout.custom_tab, null);
        TextView tvSelectLeft = selectViewLeft.findViewById(R.id.tv_custom);
        tvSelectLeft.setText(getPageTitle(position));
        return selectViewLeft;
    }

}
