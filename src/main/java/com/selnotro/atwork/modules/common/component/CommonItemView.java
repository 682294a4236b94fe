/*
 * One settings row built from an inflated layout; callers fill it through setters, or reach the
 * name text, the right text and the switch directly to style them or add listeners. Icon and
 * switch are shown or hidden per row.
 */
package com.selnotro.atwork.modules.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.component.WorkplusSwitchCompat;
import com.velbevan.newland.workplus.R;

/**
 * A settings row: optional icon, name, a text on the far right, an optional switch and a divider.
 */
public class CommonItemView extends LinearLayout {

    private View mItemArea;
    private ImageView mIvCommonImage;
    private TextView mTvCommonName;
    public TextView mTvRightest;
    private WorkplusSwitchCompat mSwitchBtn;
    private View mVLine;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Passing this as root attaches the layout's children to this view, and the vertical
        // orientation stacks them top to bottom.
        View view = LayoutInflater.from(context).inflate(R.layout.component_common_item, this);
        mItemArea = view.findViewById(R.id.ll_common_item_area);
        mIvCommonImage = view.findViewById(R.id.iv_common_image);
        mTvCommonName = view.findViewById(R.id.tv_common_name);
        mTvRightest = view.findViewById(R.id.tv_rightest);
        mSwitchBtn = view.findViewById(R.id.switch_common_item);
        mVLine = view.findViewById(R.id.v_line);
    }

    public void setCommonName(String name) {
        mTvCommonName.setText(name);
    }

    public TextView getCommonNameTv() {
        return mTvCommonName;
    }

    /**
     * The icon is made visible only here; without this call it keeps whatever visibility the
     * layout gives it.
     */
    public void setCommonImage(int resId) {
        mIvCommonImage.setImageResource(resId);
        mIvCommonImage.setVisibility(VISIBLE);
    }

    public WorkplusSwitchCompat getSwitchBtn() {
        return mSwitchBtn;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden switch takes no room in the row.
     */
    public void showSwitchButton(boolean show) {
        mSwitchBtn.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Same effect as showSwitchButton, as has setSwitchVisible below.
     */
    public void showSwitchBtn(boolean show) {
        showSwitchButton(show);
    }

    public void setSwitchVisible(boolean visible) {
        showSwitchButton(visible);
    }

    public void setLineVisible(boolean visible) {
        mVLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setWalletItemAreaMargin(int marginLeft, int marginRight) {
        // The cast reads the item area's params as LinearLayout params, so its parent must be a
        // LinearLayout; margins are in pixels and setLayoutParams makes the change take effect.
        LayoutParams params = (LayoutParams) mItemArea.getLayoutParams();
        params.leftMargin = marginLeft;
        params.rightMargin = marginRight;
        mItemArea.setLayoutParams(params);
    }
}
