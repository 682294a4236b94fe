package com.selnotro.atwork.modules.chat.component.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.velbevan.newland.workplus.R;

/**
 * The micro video recorder of a chat. Recording is a device feature that nothing in the build
 * serves: the dialog is a plain screen that records nothing, and closes on its cancel button. Its
 * history button lists the videos already recorded, one of which may be sent.
 */
public class PopupMicroVideoRecordingDialog extends DialogFragment {

    /** Told of a recorded micro video, by its file path. */
    public interface OnMicroVideoTakingListener {
        void onMicroVideoTaken(String videoPath);
    }

    /** Told when the recorder's video history closes, so the recorder can refresh its cover. */
    public interface OnRefreshCoverListener {
        void onRefresh();
    }

    private OnMicroVideoTakingListener listener;

    public void setListener(OnMicroVideoTakingListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.micro_video_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.micro_video_recording_popup_window);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.findViewById(R.id.rl_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        dialog.findViewById(R.id.tv_micro_video_history).setOnClickListener(v -> {
            MicroVideoHistoryDialog history = new MicroVideoHistoryDialog();
            history.setDataHeight(window.getDecorView().getHeight());
            history.setOnMicroVideoTakingListener(listener);
            history.show(getParentFragmentManager(), "MICRO_VIDEO_HISTORY");
        });
        return dialog;
    }
}
