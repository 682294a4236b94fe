/*
 * A drop-down for choosing between all, sent and received items, built as a view that wraps itself
 * in a PopupWindow. Modes are plain ints: 0 for all, 1 for sent and anything else for received.
 * highlightMode recolours the three rows and shows the check mark on the chosen one. A row tap
 * reports its label and mode to the item listener, highlights that row and closes the popup, and
 * every dismissal is forwarded to the dismiss listener. toggle opens the popup below an anchor,
 * sized to fill the space down to the screen bottom, or closes it if it is already open.
 */
package com.selnotro.atwork.modules.bing.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.popview.PopUpView;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.ViewUtils;
import com.selnotro.atwork.infrastructure.utils.PopupUtil;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.modules.bing.model.BingSecondFilter;

/**
 * bing 筛选的popup
 */
@SuppressWarnings("unused")
public class SendOrReceiveFilterPopup extends RelativeLayout {

    private PopupWindow popupWindow;
    private View contentView;

    private TextView allText;
    private View allItemView;
    private ImageView allCheck;

    private TextView sendText;
    private View sendItemView;
    private ImageView sendCheck;

    private TextView receiveText;
    private View receiveItemView;
    private ImageView receiveCheck;

    private Context context;

    private PopUpView.PopItemOnClickListener itemClickListener;

    private OnPopupDismissListener dismissListener;

    public interface OnPopupDismissListener {
        void onPopupDismiss();
    }

    public SendOrReceiveFilterPopup(Context context) {
        super(context);
        this.context = context;
        initViews();
        setupPopup();
    }

    private void setupPopup() {
        // The popup's content is this view itself, full width and as tall as its content.
        popupWindow = new PopupWindow(this, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets an outside
        // touch or the back key close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Fires on every dismissal, whether it comes from a row tap, a tap on contentView, an
        // outside touch or toggle.
        popupWindow.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onPopupDismiss();
            }
        });
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // contentView is the inner view_layout, not the inflated root; a tap on any part of it
        // that a row does not handle closes the popup.
        contentView = inflater.inflate(R.layout.component_filter_send_or_received_popup, this).findViewById(R.id.view_layout);
        contentView.setOnClickListener(v -> dismissPopup());

        allItemView = contentView.findViewById(R.id.rl_all_item);
        allText = allItemView.findViewById(R.id.tv_all_item);
        allCheck = allItemView.findViewById(R.id.iv_all_selected_icon);

        sendItemView = contentView.findViewById(R.id.rl_send_item);
        sendText = sendItemView.findViewById(R.id.tv_send_item);
        sendCheck = sendItemView.findViewById(R.id.iv_send_selected_icon);

        receiveItemView = contentView.findViewById(R.id.rl_receive_item);
        receiveText = receiveItemView.findViewById(R.id.tv_receive_item);
        receiveCheck = receiveItemView.findViewById(R.id.iv_receive_selected_icon);

        setupClickListeners();
    }

    /**
     * The selected row turns blue and the others use the normal text colour. Any mode other than 0
     * or 1 selects the received row.
     */
    private void highlightMode(int mode) {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.common_blue_bg);
        int normalColor = ContextCompat.getColor(getContext(), R.color.dropbox_common_text_color);
        // ALL
        if (mode == 0) {
            allText.setTextColor(selectedColor);
            sendText.setTextColor(normalColor);
            receiveText.setTextColor(normalColor);
            allCheck.setVisibility(View.VISIBLE);
            sendCheck.setVisibility(View.GONE);
            receiveCheck.setVisibility(View.GONE);
        } else if (1 == mode) {
            allText.setTextColor(normalColor);
            sendText.setTextColor(selectedColor);
            receiveText.setTextColor(normalColor);
            allCheck.setVisibility(View.GONE);
            sendCheck.setVisibility(View.VISIBLE);
            receiveCheck.setVisibility(View.GONE);
        } else {
            allText.setTextColor(normalColor);
            sendText.setTextColor(normalColor);
            receiveText.setTextColor(selectedColor);
            allCheck.setVisibility(View.GONE);
            sendCheck.setVisibility(View.GONE);
            receiveCheck.setVisibility(View.VISIBLE);
        }
    }

    private void setupClickListeners() {
        // Each row notifies the listener first, then updates its own highlight, then closes.
        // setPopItemOnClickListener must be called before the first row tap, because the listener
        // is used without a null check.
        allItemView.setOnClickListener(v -> {
            itemClickListener.click(context.getString(R.string.all), 0);
            highlightMode(0);
            dismissPopup();
        });

        sendItemView.setOnClickListener(v -> {
            itemClickListener.click(context.getString(R.string.from_sending), 1);
            highlightMode(1);
            dismissPopup();
        });

        receiveItemView.setOnClickListener(v -> {
            itemClickListener.click(context.getString(R.string.from_receiving), 2);
            highlightMode(2);
            dismissPopup();
        });
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void toggle(View anchor) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Space left below the anchor: an anchor top of 300 in the window plus a height of 120
            // gives 420, so with a screen height of 1920 contentView is set to 1500 px before
            // showing.
            int[] anchorLocation = new int[2];
            anchor.getLocationInWindow(anchorLocation);
            int relativeTop = anchorLocation[1];
            int spaceTop = relativeTop + anchor.getHeight();
            int screenHeight = ScreenUtils.getScreenHeight(BaseApplicationLike.baseContext);
            int spaceBottom = screenHeight - spaceTop;
            ViewUtils.setHeight(contentView, spaceBottom);
            PopupUtil.showPopupAsDropDown(popupWindow, anchor, 0, 0, 0);
        }
    }

    /**
     * Maps the filter to a mode code; any filter that is neither ALL nor SEND, null included,
     * highlights the received row.
     */
    public void setFilterMode(BingSecondFilter filter) {
        int mode = BingSecondFilter.ALL == filter ? 0 : BingSecondFilter.SEND == filter ? 1 : 2;
        highlightMode(mode);
    }

    public void setOnPopupDismissListener(OnPopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPopItemOnClickListener(PopUpView.PopItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
