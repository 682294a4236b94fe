/*
 * Lays out grid entries as swipeable pages. setGridViews builds one grid view per page, each
 * backed by a grid adapter holding that page's slice, and hands the list to a pager adapter on the
 * wrap-content pager. The page indicator is attached only when there is more than one page.
 * refreshViews just asks the pager adapter to redraw.
 */
package com.selnotro.atwork.component.beeworks;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.AtWorkGridView;
import com.selnotro.atwork.component.viewPager.WrapContentHeightViewPager;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksGrid;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksGridConfig;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksLayout;

import java.util.ArrayList;
import java.util.List;

public class BeeWorksGridView extends FrameLayout{

    private List<AtWorkGridView> gridViews;

    private WrapContentHeightViewPager gridPager;

    private GridPagerAdapter pagerAdapter;

    private Activity activity;

    private CircleIndicator indicator;

    /**
     * setGridViews relies on activity being set here, while initViews uses only the context passed
     * to it.
     */
    public BeeWorksGridView(Activity context) {
        super(context);
        this.initViews(context);
        this.activity = context;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_beeworks_gridview, this);

        gridPager = (WrapContentHeightViewPager) view.findViewById(R.id.grid_view_pager);
        indicator = (CircleIndicator) view.findViewById(R.id.grid_indicator);
    }


    /**
     * Does nothing until setGridViews has created the pager adapter.
     */
    public void refreshViews() {

        if(pagerAdapter != null){
            pagerAdapter.notifyDataSetChanged();
        }

    }


    /**
     * pageSize is the number of pages, and each page gets columns times rows entries. For example,
     * 3 columns, 2 rows and pageSize 2 give pages with indices 0 to 5 and 6 to 11, so entries from
     * index 12 on are never shown. Each call replaces the whole page list and the pager adapter.
     */
    public void setGridViews(List<BeeWorksGrid> beeWorksGrids, int pageSize, BeeWorksLayout layout, BeeWorksGridConfig gridConfig) {
        gridViews = null;
        gridViews = new ArrayList<AtWorkGridView>();

        for(int i = 0; i < pageSize ; i++){
            AtWorkGridView gridView = new AtWorkGridView(activity, layout.gridViewMode);
            // A StateListDrawable with no states draws nothing, so pressed cells show no selector
            // highlight.
            gridView.setSelector(new StateListDrawable());
            gridView.setNumColumns(layout.columns);

            BeeWorksGridAdapter adapter = new BeeWorksGridAdapter(activity, beeWorksGrids, i, layout.columns * layout.rows);
            adapter.setUserId(gridConfig.userId);
            gridView.setAdapter(adapter);

            this.gridViews.add(gridView);
        }

        this.pagerAdapter = new GridPagerAdapter(activity, gridViews);
        gridPager.setAdapter(pagerAdapter);

        // With a single page, or none, the indicator is left unattached.
        if (pageSize > 1) {
            indicator.setViewPager(gridPager);
        }
    }
}
