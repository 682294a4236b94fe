/*
 * Each call button first asks PermissionsManager for the one permission its call type needs,
 * handing it a callback tied to this fragment. startCall then opens CallActivity with the members
 * from the host activity's intent and the call type, and closes this screen. Cancel closes the
 * screen without starting a call.
 */
package com.selnotro.atwork.voip.history;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager;
import com.selnotro.atwork.modules.voip.activity.CallActivity;
import com.selnotro.atwork.modules.voip.activity.VoipSelectModeActivity;
import com.selnotro.atwork.support.BackHandledFragment;
import com.velbevan.newland.workplus.R;

/**
 * A voice or a video call with the chosen people: the camera or microphone is asked for first,
 * then the call screen opens.
 */
public class VoipSelectModeFragment extends BackHandledFragment {

    /**
     * Extra key under which CallActivity receives the chosen VoipType.
     */
    public static final String DATA_VOIP_TYPE = "DATA_VOIP_TYPE";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voip_select_mode, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A voice call asks only for RECORD_AUDIO.
        view.findViewById(R.id.tv_voip_select_voice).setOnClickListener(v ->
                PermissionsManager.getInstance().requestPermissionsIfNecessary(this, new String[]{Manifest.permission.RECORD_AUDIO}, new VoiceCallPermissionCallback(this)));
        // A video call asks for CAMERA here.
        view.findViewById(R.id.tv_voip_select_video).setOnClickListener(v ->
                PermissionsManager.getInstance().requestPermissionsIfNecessary(this, new String[]{Manifest.permission.CAMERA}, new VideoCallPermissionCallback(this)));
        view.findViewById(R.id.tv_voip_select_cancel).setOnClickListener(v -> finish());
    }

    /** Opens the call screen with the chosen people and the kind of call. */
    void startCall(VoipType type) {
        // The member list is read from the host activity's intent under
        // VoipSelectModeActivity.DATA_MEMBERS and forwarded unchanged.
        Intent intent = new Intent(getActivity(), CallActivity.class)
                .putParcelableArrayListExtra(VoipSelectModeActivity.DATA_MEMBERS, getActivity().getIntent().getParcelableArrayListExtra(VoipSelectModeActivity.DATA_MEMBERS))
                .putExtra(DATA_VOIP_TYPE, type);
        startActivity(intent);
        finish();
    }
}
