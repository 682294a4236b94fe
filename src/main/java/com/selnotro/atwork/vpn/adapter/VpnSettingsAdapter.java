/*
 * Shows each VpnSettings as a row with its name, a bracketed type label, a check mark on the entry
 * VpnManager reports as current, and a settings icon for entries that use other credentials.
 * Tapping a row that is not current passes its vpnId to VpnManager, redraws every row, notifies
 * AboutMeFragment and syncs VPN status. Tapping the settings icon opens ModifyVpnSettingActivity
 * for that entry. The list is the caller's own object, and the owning screen can toggle and read
 * an edit-mode flag.
 */
package com.selnotro.atwork.vpn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnType;
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment;
import com.selnotro.atwork.modules.vpn.activity.ModifyVpnSettingActivity;
import com.selnotro.atwork.vpn.manager.VpnManager;

import java.util.List;

public class VpnSettingsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Assigned directly from the constructor argument, so the caller's list and this adapter share
     * one object, and getItemCount reads its current size.
     */
    List<VpnSettings> settingsList;
    private final LayoutInflater inflater;
    private boolean editMode = false;

    public VpnSettingsAdapter(Context context, List<VpnSettings> vpnSettings) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.settingsList = vpnSettings;
    }


    /**
     * The settings icon appears only for entries whose isOtherCredential is true; GONE removes it
     * from the row layout entirely.
     */
    private void bindSettingButton(VpnViewHolder holder, VpnSettings settings) {
        if(settings.isOtherCredential()){
            holder.settingIcon.setVisibility(View.VISIBLE);
        } else {
            holder.settingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the text in round brackets, so "X" becomes "(X)"; a null argument yields "(null)"
     * because StringBuilder appends the text "null".
     */
    public String parenthesize(String string){
        return new StringBuilder().append("(").append(string).append(")").toString();
    }


    /**
     * The comparison ignores case against each enum constant's toString, so a stored type
     * differing only in letter case still gets its label.
     */
    private void bindTypeLabel(VpnViewHolder holder, VpnSettings settings) {
        if(settings.vpnType.equalsIgnoreCase(VpnType.OPENVPN.toString())){
            holder.labelText.setText(parenthesize(AtworkApplicationLike.getResourceString(R.string.vpn_openvpn_type_label)));
        }else if(settings.vpnType.equalsIgnoreCase(VpnType.SANGFOR.toString())){
            holder.labelText.setText(parenthesize(AtworkApplicationLike.getResourceString(R.string.vpn_sxfvpn_type_label)));

        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Every visible row is rebound after the flip, so the change shows at once.
     */
    public void toggleEditMode() {
        this.editMode = !this.editMode;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return settingsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        VpnViewHolder holder = (VpnViewHolder) vh;
        VpnSettings settings = settingsList.get(position);

        // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned whether
        // or not a row is selected.
        if (settings.matchesId(VpnManager.getCurrentVpnName())) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }else{
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        holder.nameText.setText(settings.name);
        bindTypeLabel(holder, settings);
        bindSettingButton(holder, settings);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vpn_select, parent, false);
        VpnViewHolder holder = new VpnViewHolder(view);

        // Listeners are set once per holder, but holders are reused for other positions, so the
        // position is read at click time; NO_POSITION means the holder no longer maps to an item.
        view.setOnClickListener( v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            VpnSettings settings = settingsList.get(position);
            // Tapping the row that is already current does nothing.
            if (!settings.vpnId.equals(VpnManager.getCurrentVpnName())){
                VpnManager.saveVpnUsername(settings.vpnId);
                // The previous and the new current row both change their check mark, so the whole
                // list is rebound.
                notifyDataSetChanged();
                AboutMeFragment.notifyVpnChanged();

                    VpnManager.syncVpnStatus(context);

            }

        });
        // Opens the edit screen for the entry at the holder's current position, using the
        // adapter's stored context to start the activity.
        holder.settingIcon.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            VpnSettings settings = settingsList.get(position);
            Intent intent = ModifyVpnSettingActivity.newIntent(context, settings);
            context.startActivity(intent);
        });
        return holder;
    }

    private static class VpnViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedIcon;
        public TextView nameText;
        public TextView labelText;
        public ImageView settingIcon;

        public VpnViewHolder(View view) {
            super(view);
            selectedIcon = view.findViewById(R.id.iv_vpn_selectd);
            nameText = view.findViewById(R.id.tv_vpn_name);
            labelText = view.findViewById(R.id.tv_vpn_label);
            settingIcon = view.findViewById(R.id.iv_vpn_setting);
        }
    }
}
