/*
 * Builds its list in code on each onCreateDialog: one CommonPopSelectItemView per entry of the
 * CommonPopSelectData, inside a scroll view, in a title-less dialog pinned to the bottom at full
 * width. The data is set before showing and is saved in the instance state, so a recreated dialog
 * rebuilds the same list. The listener is not saved, so after a recreation a tap only records the
 * choice and closes.
 */
package com.selnotro.atwork.component;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * A list of choices shown from the bottom of the screen, the current one ticked. A tap reports the
 * choice's place and text, and closes the list.
 */
public class CommonPopSelectListDialogFragment extends DialogFragment {

    private static final String KEY_SELECT_DATA = "SELECT_DATA";

    public interface OnClickItemListener {
        void onClick(int position, String value);
    }

    private CommonPopSelectData selectData;

    private OnClickItemListener onClickItemListener;

    public void setSelectData(CommonPopSelectData selectData) {
        this.selectData = selectData;
    }

    public void setData(CommonPopSelectData selectData) {
        setSelectData(selectData);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_SELECT_DATA, selectData);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated fragment starts with no data; the saved copy fills it in, while data set
        // again by the caller takes precedence.
        if (null == selectData && null != savedInstanceState) {
            selectData = savedInstanceState.getParcelable(KEY_SELECT_DATA);
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // With no data or no items the dialog still opens, showing an empty list.
        List<String> items = null == selectData ? null : selectData.getItemList();
        if (null != items) {
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                final String item = items.get(i);
                CommonPopSelectItemView itemView = new CommonPopSelectItemView(requireContext());
                itemView.setContent(item);
                // The tick goes by text equality, so every entry whose text equals the selected
                // item is ticked.
                if (item.equals(selectData.getSelectedItem())) {
                    itemView.select();
                } else {
                    itemView.deselect();
                }
                itemView.setOnClickListener(v -> {
                    // Recorded in the data first, so the listener already sees the new choice, and
                    // a later showing of the same data ticks it.
                    selectData.setSelectedItem(item);
                    if (null != onClickItemListener) {
                        onClickItemListener.onClick(position, item);
                    }
                    // Allowing state loss lets a tap that lands after the host saved its state
                    // still close the list instead of throwing.
                    dismissAllowingStateLoss();
                });
                list.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Wrapped in a scroll view so a list taller than the window can still be scrolled to its
        // last entry.
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(list);
        dialog.setContentView(scrollView);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
