/*
 * Shows one app group's entries in a grid that supports removal mode and mail clicks. It inflates
 * the same child layout as the common variant but is backed by AppListAdapter. Both constructors
 * inflate the layout and then create the adapter on the grid. The setters only store listeners,
 * and bind hands them to the adapter, so set them before calling bind. bind also sets the grid
 * padding and makes a touch on an empty grid position leave removal mode.
 */
package com.selnotro.atwork.modules.app.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.app.adapter.AppListAdapter;
import com.selnotro.atwork.component.NotScrollGridView;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.modules.app.inter.AppRemoveListener;
import com.selnotro.atwork.modules.app.model.AppGroup;
import com.selnotro.atwork.support.BackHandledFragment;

/**
 * 应用组件, 视图展示效果如下
 *
 *  -------------------
 *    app  app app app/
 *   ------------------
 *
 */
public class AppGroupItemView extends LinearLayout {

    //Activity作为主Context
    private Activity activity;

    private NotScrollGridView gridView;

    private AppListAdapter adapter;

    private AppRemoveListener removeListener;

    private BackHandledFragment.OnK9MailClickListener mailClickListener;


    public AppGroupItemView(Activity activity) {
        super(activity);
        this.activity = activity;

        initView(activity);

        initAdapter();
    }


    public AppGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only an Activity context works here; any other context fails this cast.
        this.activity = (Activity) context;

        initView(context);

        initAdapter();
    }


    /**
     * Needs gridView, which initView sets, so every constructor calls initView first.
     */
    private void initAdapter() {
        adapter = new AppListAdapter(activity);
        gridView.setAdapter(adapter);

    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_app_expandlist_child, this);

        gridView = (NotScrollGridView) view.findViewById(R.id.appGridView);
    }


    public void bind(AppGroup appGroup, boolean isHideTitle, int padding) {
        adapter.setGroup(appGroup, isHideTitle);
        adapter.setRemoveListener(removeListener);
        adapter.setMailClickListener(mailClickListener);

        // The lambda reads removeListener when the touch happens, so it sees a listener set after
        // bind, unlike the adapter's copy. With no listener set, the touch does nothing, and the
        // lambda returns false either way.
        gridView.setOnTouchInvalidPositionListener(pointToPosition -> {
            if(null != removeListener) {
                removeListener.removeMode(false);
            }
            return false;
        });

        int defaultSpacing = (int) (DensityUtils.BASE_SPACING_12DP * 1.5); // 1.5倍间距

        // Zero or more gives the given left inset, no right inset, and default top and bottom; a
        // negative value gives default spacing on all sides.
        if(0 <= padding) {
            gridView.setPadding(padding, defaultSpacing, 0, defaultSpacing);
        } else {
            gridView.setPadding(defaultSpacing, defaultSpacing, defaultSpacing, defaultSpacing);
        }
    }


    public void setAppRemoveListener(AppRemoveListener removeListener) {
        this.removeListener = removeListener;
    }


    public void setMailClickListener(BackHandledFragment.OnK9MailClickListener mailClickListener) {
        this.mailClickListener = mailClickListener;
    }
}
