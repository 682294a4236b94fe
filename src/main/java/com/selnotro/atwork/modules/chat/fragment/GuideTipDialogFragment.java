/*
 * Full-screen guide tip over a translucent background, showing an icon and a text that the caller
 * sets before the view is created. A tap anywhere on it dismisses it. onCreateView inflates and
 * binds the views and adds a one-shot pre-draw listener, and onViewCreated then applies the icon
 * and text. Before the first frame, that listener moves either the guide area or its line so their
 * horizontal centers match the icon's.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.UnreadImageView;
import com.selnotro.atwork.component.UndoMessageDialogFragment;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;

public class GuideTipDialogFragment extends UndoMessageDialogFragment {

    private View rootView;
    private LinearLayout guideArea;
    private UnreadImageView guideIcon;
    private TextView guideText;
    private View guideLine;

    /**
     * Stays -1 until setIconResId is called and is passed to the icon view as is.
     */
    private int iconResId = -1;
    /**
     * Stays empty until setGuideContent is called.
     */
    private String guideContent = "";

    private void bindViews(View rootView) {
        // This field holds the inner rl_root view, not the inflated root passed in; clicking it
        // dismisses the dialog.
        this.rootView = rootView.findViewById(R.id.rl_root);
        this.guideArea = rootView.findViewById(R.id.ll_guide_area);
        this.guideIcon = rootView.findViewById(R.id.iv_guide_icon);
        this.guideText = rootView.findViewById(R.id.tv_guide);
        this.guideLine = rootView.findViewById(R.id.v_line);
    }

    /**
     * Called only from onViewCreated, so later setter calls change only the fields, not what is
     * shown.
     */
    private void updateContent() {
        guideIcon.setIcon(iconResId);

        guideText.setText(guideContent);
    }

    private void registerListener() {
        rootView.setOnClickListener(v -> dismiss());

        // Before the first draw, line up the guide area or its line with the icon's center
        guideArea.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Example: an icon at left 100 with width 40 has its center at 120, and an area at
                // left 50 with width 200 has its center at 150, so the area gets a right margin of
                // 30.
                int iconCenterX = guideIcon.getLeft() + guideIcon.getWidth() / 2;
                int areaCenterX = guideArea.getLeft() + guideArea.getWidth() / 2;

                if (areaCenterX > iconCenterX) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) guideArea.getLayoutParams();
                    lp.rightMargin = areaCenterX - iconCenterX;
                    guideArea.setLayoutParams(lp);
                } else if (areaCenterX < iconCenterX){
                    // When the area's center is left of the icon's, the line is shifted instead.
                    // Gravity is cleared and the left margin becomes the line's current left plus
                    // the gap, so a left of 10 and a gap of 20 give 30.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) guideLine.getLayoutParams();
                    lp.gravity = 0;
                    lp.leftMargin = guideLine.getLeft() + iconCenterX - areaCenterX;
                    guideLine.setLayoutParams(lp);
                }

                // Removed after the first pass so the margin change does not trigger another
                // adjustment. Returning false cancels this draw, so the next one uses the new
                // layout.
                guideArea.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    protected void applySkin(View rootView) {
        // Tints the status bar with the same transparent_70 color that onViewCreated sets as the
        // window background.
        StatusBarUtil.setStatusBarColor((ViewGroup) rootView, getDialog().getWindow(),
            ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.transparent_70));
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The normal style with a light no-title theme gives the dialog no title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_guide_page_chat_list, container, false);
        bindViews(rootView);
        registerListener();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent_70);

        updateContent();
    }
}
