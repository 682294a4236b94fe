/*
 * Adapts a list of strings to SelectDialogListItem rows, one row per string, with each row's id
 * equal to its position. The list is held by reference.
 */
package com.selnotro.atwork.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class SelectDialogAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> items;
	public SelectDialogAdapter(Context context, ArrayList<String> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only rebound, so every convertView this adapter gets is
		// cast to SelectDialogListItem.
		if(null == convertView){
			convertView = new SelectDialogListItem(context);
		}
		((SelectDialogListItem) convertView).setItem(items.get(position));
		return convertView;
	}

}
