/*
 * One row that shows Dropbox images in a grid, followed by a divider line that can be hidden. The
 * grid is backed by a SortedImageAdapter that setList fills. A tap on a cell passes that cell's
 * Dropbox entry to the listener given in the constructor.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.AtWorkGridView;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.modules.dropbox.adapter.SortedImageAdapter;

import java.util.List;

public class SortedTypeItem extends LinearLayout {

    private AtWorkGridView gridView;

    private OnImageGridItemClickListener listener;

    private SortedImageAdapter adapter;

    private View lineView;

    public SortedTypeItem(Context context, OnImageGridItemClickListener listener) {
        super(context);
        // The listener is stored before initView, whose click handler calls it without a null
        // check, so it must not be null.
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context) {
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.component_sorted_type_item, this);
        gridView = view.findViewById(R.id.sorted_image_grid);
        lineView = view.findViewById(R.id.v_line);

        adapter = new SortedImageAdapter(context);
        gridView.setAdapter(adapter);
        // The clicked position is turned back into its Dropbox entry through the adapter, not the
        // view.
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            listener.onImageGridItemClick(adapter.getItem(position));

        });

    }

    public void setLineVisible(boolean visible) {
        if (visible) {
            lineView.setVisibility(VISIBLE);
        } else {
            // GONE is used rather than INVISIBLE, so a hidden divider takes no space in the
            // layout.
            lineView.setVisibility(GONE);
        }
    }


    public void setList(List<Dropbox> tempList) {
        // The entries go to the adapter, which supplies both the grid cells and the item returned
        // for a clicked position.
        adapter.setImages(tempList);
    }

    public interface OnImageGridItemClickListener {
        void onImageGridItemClick(Dropbox dropbox);
    }
}
