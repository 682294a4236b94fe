/*
 * Shows the entries of one app group in a non-scrolling grid. The grid comes from a child layout
 * inflated into this LinearLayout and is backed by a common-list adapter. Callers set the
 * background resource and click listener first, then call bind. bind copies those values into the
 * adapter along with the group and sets the grid padding. Values set after bind reach the adapter
 * only when bind runs again.
 */
package com.selnotro.atwork.modules.app.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.app.adapter.AppCommonListAdapter;
import com.selnotro.atwork.component.NotScrollGridView;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.modules.app.inter.OnAppItemClickEventListener;
import com.selnotro.atwork.modules.app.model.AppGroup;

/**
 * 应用组件, 视图展示效果如下
 *
 *  -------------------
 *    app  app app app/
 *   ------------------
 *
 */
public class AppGroupItemCommonView extends LinearLayout {

    //Activity作为主Context
    private Activity activity;

    private NotScrollGridView gridView;

    private AppCommonListAdapter adapter;

    private OnAppItemClickEventListener clickListener;

    private int customModeIcon;

    public AppGroupItemCommonView(Activity activity) {
        super(activity);
        this.activity = activity;

        // initView must run before initAdapter, because initAdapter sets the adapter on the grid
        // found there; reversing the order would hit a null grid.
        initView(activity);

        initAdapter();
    }

    private void initAdapter() {
        adapter = new AppCommonListAdapter(activity);
        gridView.setAdapter(adapter);

    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_app_expandlist_child, this);



        gridView = (NotScrollGridView) view.findViewById(R.id.appGridView);
    }

    public void bind(AppGroup appGroup, boolean isHideTitle, int padding) {
        adapter.setGroup(appGroup, isHideTitle);

        adapter.setBackgroundRes(customModeIcon);
        adapter.setClickListener(clickListener);

        // Touches outside any item are ignored, because this listener only returns false.
        gridView.setOnTouchInvalidPositionListener(pointToPosition -> false);

        // The result is truncated to an int after scaling; for example, a base of 25 gives 37.5,
        // which is stored as 37.
        int defaultSpacing = (int) (DensityUtils.BASE_SPACING_12DP * 1.5); // 1.5倍间距

        // A padding of zero or more sets only the left inset and leaves the right at 0. A negative
        // value applies the default spacing to all four sides.
        if(0 <= padding) {
            gridView.setPadding(padding, defaultSpacing, 0, defaultSpacing);
        } else {
            gridView.setPadding(defaultSpacing, defaultSpacing, defaultSpacing, defaultSpacing);
        }
    }


    public void setCustomModeIcon(int resId) {
        customModeIcon = resId;
    }


    public void setOnAppItemClickEventListener(OnAppItemClickEventListener clickListener) {
        this.clickListener = clickListener;
    }
}
