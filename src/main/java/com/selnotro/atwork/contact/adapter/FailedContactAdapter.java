/*
 * Lists failed contacts, users or employees, in a fixed layout with avatar, name and phone number.
 * The caller's list is held by reference, so edits to it show after notifyDataSetChanged. Each row
 * caches its child views in a ViewHolder stored as the row's tag.
 */
package com.selnotro.atwork.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.utils.AvatarLoader;

import java.util.ArrayList;

public class FailedContactAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ShowListItem> items;

    public FailedContactAdapter(Context context, ArrayList<ShowListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id of -1, so no row can be told apart by id.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row inflates the layout and attaches a holder; later uses read the
        // holder back from the tag and skip the view lookups.
        if(null == convertView) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_contact_failed, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShowListItem item = items.get(position);
        // The avatar is looked up by the item's id and domain id.
        AvatarLoader.loadUserAvatar(viewHolder.avatar, item.getId(), item.getDomainId(), false, true);
        viewHolder.nameView.setText(item.getTitle());

        // Only User and Employee items supply a number; for any other item type the mobile text is
        // not set here.
        if (item instanceof User) {
            viewHolder.mobileView.setText(((User) item).phone);
        } else if (item instanceof Employee) {
            viewHolder.mobileView.setText(((Employee) item).mobile);
        }

        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is created.
     */
    public static class ViewHolder {
        public final ImageView avatar;
        public final TextView nameView;
        public final TextView mobileView;
        public final View itemView;

        public ViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            // This id comes from com.jalvevia.nlpcassdk.R, not the app's R.
            nameView = (TextView) view.findViewById(com.jalvevia.nlpcassdk.R.id.tv_name);
            mobileView = (TextView) view.findViewById(R.id.tv_mobile);

            itemView = view;
        }
    }
}
