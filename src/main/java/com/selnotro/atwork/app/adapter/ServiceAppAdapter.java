/*
 * Shows service apps in a RecyclerView and, on tap, opens that app's chat session. The list given
 * to the constructor or to updateApps is kept by reference. Each row is inflated from
 * item_list_app and bound with an avatar and a localized title, and its click handler is attached
 * once, when the holder is created. A tap registers the session with SessionManager and then
 * launches ChatDetailActivity for the app's session identifier.
 */
package com.selnotro.atwork.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.ServiceApp;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.utils.AvatarLoader;

import java.util.List;

public class ServiceAppAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    private List<App> apps;


    public ServiceAppAdapter(Context context, List<App> apps) {
        this.context = context;

        inflater = LayoutInflater.from(context);
        this.apps = apps;
    }

    /**
     * The position is read at click time through getAdapterPosition, so a recycled holder opens
     * the app it currently shows. Every app in the list must be a ServiceApp for the cast below.
     */
    private void bindItemClick(View itemView, final ServiceAppViewHolder holder) {
        itemView.setOnClickListener(v -> {
            App app = apps.get(holder.getAdapterPosition());
            // Builds a Service-type session for this app, with the app id set on it.
            SessionBuilder sessionBuilder = SessionBuilder.create(SessionType.Service, app).setAppId(app.appId);
            SessionManager.getInstance().openSession(sessionBuilder);
            Intent intent = ChatDetailActivity.newIntent(context, ((ServiceApp) app).sessionIdentifier);
            intent.putExtra("return_back", true);
            context.startActivity(intent);
            // overridePendingTransition works only on an Activity and right after startActivity.
            // Other contexts launch with the default animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    public void updateApps(List<App> apps) {
        // Replaces the whole list and redraws every row.
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        App app = apps.get(position);

        ServiceAppViewHolder serviceAppViewHolder = (ServiceAppViewHolder)  holder;
        AvatarLoader.loadAppAvatar(serviceAppViewHolder.icon, app.avatar, app.appId, true, true);
        // The title is localized with the application context rather than the row's context.
        serviceAppViewHolder.title.setText(app.getTitleI18n(BaseApplicationLike.baseContext));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params while RecyclerView attaches the view
        // itself.
        View view = inflater.inflate(R.layout.item_list_app, parent, false);
        ServiceAppViewHolder serviceAppViewHolder = new ServiceAppViewHolder(view);
        bindItemClick(view, serviceAppViewHolder);
        return serviceAppViewHolder;
    }

    /**
     * Looks up the icon and title once per holder, so binding avoids repeated findViewById calls.
     */
    private static class ServiceAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ServiceAppViewHolder(final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_header_avatar);
            title = itemView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);

        }
    }
}
