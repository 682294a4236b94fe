/*
 * Placeholder for an app group with no entries: it only inflates the empty-group layout into
 * itself, and init adds nothing.
 */
package com.selnotro.atwork.modules.app.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velbevan.newland.workplus.R;

/**
 * 应用组件, 视图展示效果如下
 * <p/>
 * -------------------
 * /                 /
 * -------------------
 */
public class AppGroupItemEmptyView extends LinearLayout {

    //Activity作为主Context
    private Activity activity;

    public AppGroupItemEmptyView(Activity activity) {
        super(activity);
        this.activity = activity;

        initView(activity);

        init();
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_apps_group_empty, this);
    }


    public AppGroupItemEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating from XML needs an Activity context; any other context throws
        // ClassCastException at this cast.
        this.activity = (Activity) context;

        initView(context);

        init();
    }


    /**
     * Empty hook that both constructors call after inflation.
     */
    private void init() {

    }

}
