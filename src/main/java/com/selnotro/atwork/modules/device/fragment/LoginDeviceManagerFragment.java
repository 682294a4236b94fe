/*
 * Lists the account's login devices in a RecyclerView backed by mDevices. initViews sets up the
 * list once. onResume asks the server again each time the screen is shown and replaces the whole
 * list with the answer. A tap on a row opens that device's detail screen.
 */
package com.selnotro.atwork.modules.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.device.LoginDeviceAsyncNetService;
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo;
import com.selnotro.atwork.modules.device.activity.LoginDeviceDetailActivity;
import com.selnotro.atwork.modules.device.adapter.LoginDeviceListItemViewHolder;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the account is logged in on, loaded each time the screen shows; a tap opens one.
 */
public class LoginDeviceManagerFragment extends BackHandledFragment {

    /**
     * Final and changed only in place, so the adapter created in initViews always reads this same
     * list.
     */
    private final List<LoginDeviceInfo> mDevices = new ArrayList<>();

    private RecyclerView mDeviceListView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_device_manager, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) rootView.findViewById(R.id.title_bar_common_title)).setText(R.string.login_device_manager);
        mDeviceListView = rootView.findViewById(R.id.rvDeviceList);
        mDeviceListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds no copy of its own; its count and rows come straight from mDevices.
        mDeviceListView.setAdapter(new RecyclerView.Adapter<LoginDeviceListItemViewHolder>() {
            @NonNull
            @Override
            public LoginDeviceListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new LoginDeviceListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_device, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull LoginDeviceListItemViewHolder holder, int position) {
                // The device is captured for this binding, so the click opens the row's current
                // device even after the holder is recycled.
                LoginDeviceInfo device = mDevices.get(position);
                holder.bindDeviceInfo(device);
                holder.itemView.setOnClickListener(v -> startActivity(LoginDeviceDetailActivity.Companion.start(v.getContext(), device)));
            }

            @Override
            public int getItemCount() {
                return mDevices.size();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means a device deleted or renamed in the detail screen is
        // reflected on return.
        LoginDeviceAsyncNetService.queryLoginDevices(requireContext(), new LoginDeviceAsyncNetService.OnQueryLoginDevicesListener() {
            @Override
            public void onSuccess(List<LoginDeviceInfo> devices) {
                // Clear then addAll replaces the whole list, so devices the server no longer
                // returns disappear.
                mDevices.clear();
                mDevices.addAll(devices);
                // A full refresh, since the new list may differ from the old one at any position.
                mDeviceListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // On failure the previous list stays on screen, and only a generic network error
                // is shown.
                toast(R.string.network_error);
            }
        });
    }
}
