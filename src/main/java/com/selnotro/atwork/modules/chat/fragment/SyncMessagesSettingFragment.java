package com.selnotro.atwork.modules.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.support.BackHandledFragment;

/**
 * The message sync setting page that the login screen's hidden trigger opens: it tells how
 * messages are synced to this device.
 */
public class SyncMessagesSettingFragment extends BackHandledFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sync_messages_setting, container, false);
        ImageView backView = view.findViewById(R.id.title_bar_common_back);
        TextView titleView = view.findViewById(R.id.title_bar_common_title);
        titleView.setText(R.string.msg_sync_setting);
        backView.setOnClickListener(v -> onBackPressed());
        return view;
    }

    @Override
    protected boolean onBackPressed() {
        finish();
        return true;
    }
}
