/*
 * Lists the VPN routes from VpnManager in a vertical RecyclerView through VpnSettingsAdapter, or
 * shows an empty-state text when there are none. The title bar's right button flips the adapter's
 * edit mode and swaps the button and title texts to match. The back icon and the back key both
 * close the screen.
 */
package com.selnotro.atwork.vpn.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.vpn.adapter.VpnSettingsAdapter;
import com.selnotro.atwork.vpn.manager.VpnManager;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.List;

public class VpnListFragment extends BackHandledFragment  {
    private RecyclerView listView;
    private TextView emptyText;

    private TextView editButton;
    private ImageView backIcon;
    private TextView titleText;

    /**
     * Created in initList; the edit button's listener dereferences it, so initList must run first.
     */
    private VpnSettingsAdapter adapter;

    /**
     * Loads the VpnManager list once per view creation, so later changes are seen only after a
     * refresh through the adapter.
     */
    private void initList(){
        titleText.setText(R.string.title_select_vpn);
        editButton.setText(R.string.edit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        List<VpnSettings> vpnSettings = VpnManager.getVpnSettingsList();
        adapter = new VpnSettingsAdapter(getActivity(), vpnSettings);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        // The list and the empty text are always opposite, so exactly one of them is visible.
        if (CollectionUtil.isEmpty(vpnSettings)){
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }else{
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    private void registerListener(){

        this.backIcon.setOnClickListener(view -> onBackPressed());

        // Edit mode is read after the toggle, so the texts match the new state: "cancel" and the
        // edit title while editing, otherwise "edit" and the select title.
        this.editButton.setOnClickListener(view1 -> {
            adapter.toggleEditMode();
            if(adapter.isEditMode()){
                editButton.setText(R.string.cancel);
                titleText.setText(R.string.title_edit_vpn);
            }else {
                editButton.setText(R.string.edit);
                titleText.setText(R.string.title_select_vpn);
            }
        });
    }

    @Override
    protected void findViews(View rootView) {
        editButton= rootView.findViewById(R.id.title_bar_common_right_text);

        backIcon= rootView.findViewById(R.id.title_bar_common_back);
        titleText = rootView.findViewById(R.id.title_bar_common_title);

        listView = rootView.findViewById(R.id.rv_vpn_list);
        emptyText = rootView.findViewById(R.id.tv_no_vpn_list);



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vpn_list, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the adapter before registering listeners, since the edit button's handler uses
        // it.
        initList();
        registerListener();

    }

   @Override
    protected boolean onBackPressed() {
        finish();
        return false;
    }
}
