/*
 * Builds a vertical column of text items inside a focusable PopupWindow shown under an anchor.
 * Each item is a TextView with an optional icon on its left. A tap on an item calls the listener
 * with the item's title and its caller-given position. A tap does not close the window, so a
 * caller that wants it closed calls dismissPopup.
 */
package com.selnotro.atwork.component.popview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;

/**
 * A drop-down menu of items (an icon and a title each) shown under an anchor view; a tap on an
 * item hands its title and position to the listener.
 */
public class PopUpView {

    public interface PopItemOnClickListener {
        void click(String title, int position);
    }

    private final Context context;

    private final LinearLayout itemsLayout;

    private final PopupWindow popupWindow;

    private PopItemOnClickListener itemOnClickListener;

    public PopUpView(Context context) {
        this.context = context;
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        popupWindow = new PopupWindow(itemsLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the window a background so that, together with outside touches, a tap outside the
        // menu closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Adds an item; an icon of -1 (or 0) shows the title alone.
     */
    public void addPopItem(int iconResId, int titleResId, final int position) {
        final String title = context.getString(titleResId);
        TextView itemView = new TextView(context);
        itemView.setText(title);
        itemView.setTextSize(16);
        itemView.setTextColor(ContextCompat.getColor(context, R.color.light_black));
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        // 14dp in pixels: at density 3 this gives 42 px on the left, top and bottom, twice that
        // (84 px) on the right, and the same 42 px between the icon and the text.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        itemView.setPadding(padding, padding, padding * 2, padding);
        itemView.setCompoundDrawablePadding(padding);
        if (0 < iconResId) {
            itemView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        // The listener is read when the tap happens, so it may be set after the items are added.
        // position is the value the caller passed, not the item's index in the column.
        itemView.setOnClickListener(v -> {
            if (null != itemOnClickListener) {
                itemOnClickListener.click(title, position);
            }
        });
        itemsLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPopItemOnClickListener(PopItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void showPopup(View anchor) {
        // Places the window just below the anchor, aligned with its left edge.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }
}
