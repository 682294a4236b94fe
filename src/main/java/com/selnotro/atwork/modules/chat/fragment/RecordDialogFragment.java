package com.selnotro.atwork.modules.chat.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velbevan.newland.workplus.R;

/**
 * The tip shown while a voice message is recorded: recording (slide up to cancel), about to
 * cancel, or too short.
 */
public class RecordDialogFragment extends DialogFragment {

    public enum Mode {
        RECORDING, CANCEL, TOO_SHORT
    }

    private Mode mode = Mode.RECORDING;

    private TextView tipView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tipView = new TextView(inflater.getContext());
        tipView.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
        showMode();
        return tipView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tipView = null;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        showMode();
    }

    /** Whether the tip is on screen. */
    public boolean isRecordViewShown() {
        return isAdded() && null != tipView;
    }

    private void showMode() {
        if (null == tipView) {
            return;
        }
        if (Mode.CANCEL == mode) {
            tipView.setText(R.string.record_release_to_cancel);
        } else if (Mode.TOO_SHORT == mode) {
            tipView.setText(R.string.recored_too_short);
        } else {
            tipView.setText(R.string.record_slide_up_to_cancel);
        }
    }
}
