/*
 * Holds trajectory items for a load-more list and defines a holder for each row's status icon,
 * address, time and result views. The list passed to the constructor replaces the default empty
 * list.
 */
package com.jalvevia.cassdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.model.TrajectoryItem;
import com.jalvevia.cassdk.widget.xRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrajactoryAdapter extends com.jalvevia.cassdk.widget.xRecyclerView.LoadMoreAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<TrajectoryItem> items = new ArrayList<>();
    /**
     * Formats hours and minutes on a 24-hour clock, for example 09:05.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    /**
     * Captured once when the adapter is created, so it does not advance afterward.
     */
    public Date currentDate = new Date();

    public TrajactoryAdapter(Context context ,List<TrajectoryItem> trajactoryItems) {
        this.context = context;
        this.items = trajactoryItems;
        }

        public class TrajectoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView statusIcon;
            public TextView address;
            public TextView time;
            public TextView result;

            /**
             * Finds the four row views by id; a missing id leaves that field null.
             */
            public TrajectoryViewHolder(View itemView) {
                super(itemView);
                statusIcon = (ImageView) itemView.findViewById(R.id.item_statu);
                address = (TextView) itemView.findViewById(R.id.item_address);
                time = (TextView) itemView.findViewById(R.id.item_time);
                result = (TextView) itemView.findViewById(R.id.item_result);
            }
        }

    public interface OnItemClick{
        public void onItemClick(int position);
    }
}
