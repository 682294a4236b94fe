/*
 * Screen for joining a group chat from a scanned QR code. It shows the group's avatar and name
 * from the scan info in its arguments and lets the user send one join request at a time. The join
 * button is guarded twice: by a 3000 ms fast-click check and by the canClick flag, which is
 * cleared when a request starts. The local broadcast "action_canclick", sent by the join listener
 * on network failure, sets the flag again. The receiver is registered in onActivityCreated and
 * unregistered in onDestroy.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.BroadcastReceiver;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.qrcode.responseModel.WorkplusQrCodeInfo;
import com.selnotro.atwork.infrastructure.utils.ClickUtil;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ImageCacheHelper;

public class GroupScanJoinFragment extends BackHandledFragment {

    private ImageView backButton;
    private TextView titleView;

    private ImageView avatarImage;
    private TextView nameText;
    private TextView joinButton;

    /**
     * Package-visible so the join result listener can read the group's name, discussion id and
     * domain id on success; null when no arguments were given.
     */
    WorkplusQrCodeInfo qrCodeInfo;

    /** The host, from onAttach on; the join result listener opens the chat from it. */
    Activity activity;

    // Re-enables the join button when a join attempt has failed
    private BroadcastReceiver canClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            canClick = true;
        }
    };
    /**
     * Cleared on each join request and set again only by the broadcast, so after a successful join
     * it stays false.
     */
    private boolean canClick = true;

    private void registerReceiver() {
        // Uses the in-process local broadcast manager, so only broadcasts sent through it reach
        // this receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(canClickReceiver, new IntentFilter("action_canclick"));
    }

    private void bindListeners() {
        backButton.setOnClickListener(v -> onBackPressed());

        joinButton.setOnClickListener(v -> {
            // Returns early when ClickUtil reports a fast click within a 3000 ms window, before
            // canClick is even checked.
            if (ClickUtil.isFastClick(3000)) return;
            if (canClick) {
                canClick = false;
                DiscussionManager.getInstance().joinByQrCode(activity, qrCodeInfo, new JoinGroupResultListener(GroupScanJoinFragment.this));
            }
        });
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(canClickReceiver);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            qrCodeInfo = bundle.getParcelable("data_group_scan_info");
        }
    }

    @Override
    protected void initViews(View rootView) {
        backButton = rootView.findViewById(R.id.title_bar_common_back);
        titleView = rootView.findViewById(R.id.title_bar_common_title);

        avatarImage = rootView.findViewById(R.id.iv_group_avatar);
        nameText = rootView.findViewById(R.id.tv_group_name);
        joinButton = rootView.findViewById(R.id.tv_join);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the base class's mActivity into the field the join listener uses as its context;
        // this must happen before any join request.
        activity = mActivity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindListeners();

        registerReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_scan_add, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onActivityCreated; a failure broadcast sent after this no
        // longer resets the flag.
        unregisterReceiver();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();

        titleView.setText(R.string.join_group);

        if (qrCodeInfo != null) {
            ImageCacheHelper.displayImage(qrCodeInfo.avatar, avatarImage, ImageCacheHelper.defaultImageOptions(R.mipmap.default_groupchat));

            nameText.setText(qrCodeInfo.name);
        }
    }

    @Override
    protected boolean onBackPressed() {
        finish();
        return false;
    }
}
