/*
 * Feeds an adapter-backed widget with one row per service entry, showing its title and an icon.
 * When the entry has no icon URL, the icon is a built-in drawable chosen by the entry's link. When
 * it has a non-empty URL, the icon is loaded from that URL through Glide.
 */
package com.jalvevia.cassdk.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.model.CasConfigResponse;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {
    public Context context;
    public List<CasConfigResponse.CasService.ServiceItem> serviceItems;

    public ServiceAdapter(Context ctx, List<CasConfigResponse.CasService.ServiceItem> items){
        this.context = ctx;
        this.serviceItems = items;
    }
    @Override
    public int getCount() {
        return this.serviceItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.serviceItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row without reusing convertView, so an icon left unset shows
        // the layout's default.
        View view= LayoutInflater.from(context).inflate(R.layout.cassdk_card_service_item,parent,false);
        TextView title = view.findViewById(R.id.service_txt);
        ImageView icon = view.findViewById(R.id.service_icon);
        title.setText(this.serviceItems.get(position).getTitle());
        // With no URL, the link must be non-null; four link values map to drawables, and any other
        // value leaves the icon untouched.
        if(this.serviceItems.get(position).getIconUrl()==null){
            if(this.serviceItems.get(position).getLink().equals("CerMyData")){
                icon.setBackgroundResource(R.drawable.cassdk_icon_mydata);
            }else if(this.serviceItems.get(position).getLink().equals("CerCheckHistory")){
                icon.setBackgroundResource(R.drawable.cassdk_icon_route);
            }else if(this.serviceItems.get(position).getLink().equals("CerDelegate")){
                icon.setBackgroundResource(R.drawable.cassdk_icon_help);
            }else if(this.serviceItems.get(position).getLink().equals("AuthHistory")){
                icon.setBackgroundResource(R.drawable.cassdk_icon_auth);
            }
        }else{
            // An empty URL sets nothing, the same as an unknown link.
            if(!this.serviceItems.get(position).getIconUrl().equals("")){
                // Glide loads the URL cropped to a circle and shows icon_nlp while loading and on
                // failure.
                Glide.with(context)
                        .load(this.serviceItems.get(position).getIconUrl())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(R.drawable.icon_nlp)
                        .error(R.drawable.icon_nlp)
                        .into(icon);
            }
        }
        return view;
    }
}
