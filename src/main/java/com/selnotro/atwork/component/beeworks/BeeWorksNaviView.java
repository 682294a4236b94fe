/*
 * Builds a navigation bar from configuration. The inflated bar has left, middle and right titles
 * plus left and right action buttons. setBeeWorksNavigation applies colours, title placement and
 * button groups from a navigation object. The right button view turns the right actions into
 * button groups, and the left button view turns the left action into one group.
 */
package com.selnotro.atwork.component.beeworks;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksNavigation;
import com.selnotro.atwork.infrastructure.beeworks.BeeworksNaviBaseAction;
import com.selnotro.atwork.modules.app.component.WebTitleBarRightButtonView;
import com.selnotro.atwork.modules.app.model.WebRightButton;

import java.util.ArrayList;
import java.util.List;

public class BeeWorksNaviView extends RelativeLayout {

    private WebTitleBarRightButtonView leftButton;
    private WebTitleBarRightButtonView rightButton;
    private TextView middleTitle;
    private TextView leftTitle;
    private RelativeLayout naviLayout;
    private TextView rightTitle;

    public BeeWorksNaviView(Context context) {
        super(context);
        this.initViews(context);
    }

    public BeeWorksNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public BeeWorksNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.beeworks_navigation_bar, this);

        // The bar's ids come from the Cordova library's R class, while navi_layout comes from the
        // app's own R.
        leftButton = view.findViewById(org.apache.cordova.R.id.navi_left_button);
        rightButton = view.findViewById(org.apache.cordova.R.id.navi_right_button);
        leftTitle = view.findViewById(org.apache.cordova.R.id.navi_left_title);
        middleTitle = view.findViewById(org.apache.cordova.R.id.navi_middle_title);
        naviLayout = view.findViewById(R.id.navi_layout);
        rightTitle = view.findViewById(org.apache.cordova.R.id.navi_right_title);
    }

    /**
     * The navigation object and its rightActions list must be non-null. Color.parseColor throws
     * IllegalArgumentException for colour strings it cannot parse, such as a value without a
     * leading '#', so a bad colour stops the rest of the setup.
     */
    private void setBeeWorksNavigation(BeeWorksNavigation beeWorksNavigation) {

        if (!TextUtils.isEmpty(beeWorksNavigation.backgroundColor)) {
            naviLayout.setBackgroundColor(Color.parseColor(beeWorksNavigation.backgroundColor));
        }
        if(!TextUtils.isEmpty(beeWorksNavigation.fontColor)) {
            middleTitle.setTextColor(Color.parseColor(beeWorksNavigation.fontColor));
            leftTitle.setTextColor(Color.parseColor(beeWorksNavigation.fontColor));
            rightTitle.setTextColor(Color.parseColor(beeWorksNavigation.fontColor));
        }
        // A title is applied only when both the title and the position are set. The position is
        // matched case-insensitively against LEFT, RIGHT and CENTER, and any other value leaves
        // all three titles unchanged. The other two title views are set to GONE and never made
        // visible again here.
        if (!TextUtils.isEmpty(beeWorksNavigation.titlePosition) && !TextUtils.isEmpty(beeWorksNavigation.title)) {
            if ("LEFT".equalsIgnoreCase(beeWorksNavigation.titlePosition) ) {
                middleTitle.setVisibility(GONE);
                rightTitle.setVisibility(GONE);
                leftTitle.setText(beeWorksNavigation.title);
            }

            if ("RIGHT".equalsIgnoreCase(beeWorksNavigation.titlePosition)) {
                middleTitle.setVisibility(GONE);
                rightTitle.setText(beeWorksNavigation.title);
                leftTitle.setVisibility(GONE);
            }

            if ("CENTER".equalsIgnoreCase(beeWorksNavigation.titlePosition)) {
                middleTitle.setText(beeWorksNavigation.title);
                rightTitle.setVisibility(GONE);
                leftTitle.setVisibility(GONE);
            }

        }

        // If the right actions produce no groups, the return also skips the left action setup
        // below.
        if (!beeWorksNavigation.rightActions.isEmpty()) {
            List<List<WebRightButton>> webRightButtons = rightButton.buildNavigationButtons(beeWorksNavigation);
            if (webRightButtons.isEmpty()) {
                return;
            }
            rightButton.setWebRightButton(webRightButtons);
        }

        BeeworksNaviBaseAction beeworksNaviBaseAction = beeWorksNavigation.leftAction;
        if (beeworksNaviBaseAction != null) {
            List<WebRightButton> webRightButtons = leftButton.buildActionButtons(beeworksNaviBaseAction);
            // An empty button list leaves the left button as it was.
            if (webRightButtons.isEmpty()) {
                return;
            }

            // setWebRightButton takes a list of groups, so the single left group is wrapped in
            // one.
            List<List<WebRightButton>> buttonGroupList = new ArrayList();
            buttonGroupList.add(webRightButtons);

            leftButton.setWebRightButton(buttonGroupList);
        }

    }


}
