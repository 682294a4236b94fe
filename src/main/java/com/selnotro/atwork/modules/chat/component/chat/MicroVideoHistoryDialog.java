/*
 * Shows the locally recorded micro videos as a bottom sheet grid, newest first, with a trailing
 * "plus_button" entry, and lets the grid switch into an edit mode. onCreateDialog builds the
 * window, binds the views, wires the click handlers and sizes the grid padding. onActivityCreated
 * then reads the video folder, creates the adapter and attaches a dismiss hook that tells the
 * refresh-cover listener. The height and both listeners must be set before the dialog is shown,
 * because they are only read during these two lifecycle steps.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.WhiteClickGridView;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.infrastructure.utils.ViewUtils;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.modules.chat.adapter.MicroVideoHistoryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MicroVideoHistoryDialog extends DialogFragment {

    private MicroVideoHistoryAdapter adapter;

    private PopupMicroVideoRecordingDialog.OnMicroVideoTakingListener takingListener;

    private PopupMicroVideoRecordingDialog.OnRefreshCoverListener refreshCoverListener;

    private View rootView;
    private RelativeLayout videoLayout;
    private WhiteClickGridView videoGridView;
    private RelativeLayout cancelLayout;
    private ImageView cancelImage;
    private TextView editView;
    private LinearLayout mainArea;

    private List<String> videoNames = new ArrayList<>();

    /**
     * Lists every file in the micro video folder, sorts them by modification time in descending
     * order and keeps each name with all ".mp4" occurrences removed, appending to videoNames.
     */
    private void loadVideoNames() {
        String pathDeposit = AppPathConfig.getInstance().getMicroVideoDirPath(getContext());
        File videoDeposit = new File(pathDeposit);
        File[] videos = videoDeposit.listFiles();
        // newest first
        Arrays.sort(videos, (lhs, rhs) -> Long.compare(rhs.lastModified(), lhs.lastModified()));

        for (File file : videos) {
            videoNames.add(file.getName().replace(".mp4", ""));
        }
    }

    /**
     * 根据屏幕调个gridview的padding值
     */
    private int computeGridPadding(Context context) {
        // Three 122dp columns share the width, leaving four equal gaps. At 1440px wide with 122dp
        // as 366px, (1440 - 1098) / 4 = 85; at 1080px, (1080 - 1098) / 4 = -4, which the caller
        // treats as too narrow.
        int nowWidth = ScreenUtils.getScreenWidth(context);
        int gridVideoWidth = DensityUtils.dip2px(context, 122f);
        int computeValue = (nowWidth -  3 * gridVideoWidth) / 4;

        return computeValue;
    }


    private void bindViews(Dialog dialog) {
        rootView = dialog.findViewById(R.id.ll_root);
        cancelLayout = dialog.findViewById(R.id.rl_cancel);
        cancelImage = dialog.findViewById(R.id.iv_cancel);
        editView = dialog.findViewById(R.id.tv_edit);
        videoLayout = dialog.findViewById(R.id.rl_video);
        videoGridView = dialog.findViewById(R.id.gv_video);
        mainArea = dialog.findViewById(R.id.ll_main_area);
    }

    private void registerListener() {
        // A tap on the root outside the inner views closes the dialog; the state-loss variant
        // avoids a throw if the host has already saved its state.
        rootView.setOnClickListener(view -> dismissAllowingStateLoss());

        cancelLayout.setOnClickListener(view -> dismiss());

        editView.setOnClickListener(v -> {
            // The same button reads "done" in edit mode, so a second press closes the dialog
            // instead of toggling back.
            if (adapter.isEditMode()) {
                dismiss();
            } else {
                editView.setText(R.string.done);
                adapter.setEditMode(true);
                // A selection index of -1 clears any selected cell.
                adapter.setSelectPosition(-1);
                adapter.notifyDataSetChanged();
            }
        });

        videoGridView.setOnTouchInvalidPositionListener(position -> {
                // A touch that lands on no grid item clears the selection and leaves edit mode,
                // the same as a tap on the video area below.
                adapter.setSelectPosition(-1);
                if (adapter.isEditMode()) {
                    editView.setText(R.string.edit);
                    adapter.setEditMode(false);
                }

                adapter.notifyDataSetChanged();
                return true;
        });

        videoLayout.setOnClickListener(v -> {
            adapter.setSelectPosition(-1);
            if (adapter.isEditMode()) {
                editView.setText(R.string.edit);
                adapter.setEditMode(false);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
       try{
           // Any exception from the superclass show is printed and swallowed, so a failed show
           // leaves the dialog unshown without crashing the caller.
           super.show(manager, tag);
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    public void setDataHeight(int mDataHeight) {
        // This replaces any existing arguments bundle. onCreateDialog calls getArguments() without
        // a null check, so this must run before show.
        Bundle bundle = new Bundle();
        bundle.putInt("DATA_HEIGHT", mDataHeight);
        setArguments(bundle);
    }


    public void setOnMicroVideoTakingListener(PopupMicroVideoRecordingDialog.OnMicroVideoTakingListener listener) {
        takingListener = listener;
    }

    public void setOnRefreshCoverListener(PopupMicroVideoRecordingDialog.OnRefreshCoverListener listener) {
        refreshCoverListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateDialog, so videoGridView is already bound when the adapter is
        // attached.
        loadVideoNames();

        // The sentinel entry is added after the sorted names, so it always occupies the last grid
        // cell.
        videoNames.add("plus_button");
        adapter = new MicroVideoHistoryAdapter(getContext(), this, videoNames);
        // Only a listener set before this point reaches the adapter; later calls to
        // setOnMicroVideoTakingListener do not update it.
        adapter.setOnMicroVideoTakingListener(takingListener);
        videoGridView.setAdapter(adapter);

        getDialog().setOnDismissListener(dialog -> {
            if (refreshCoverListener != null) {
                refreshCoverListener.onRefresh();
            }
           try{
               // Setting our own dismiss listener replaces the fragment's default one, so the
               // fragment's onDismiss is called here to keep its normal teardown.
               MicroVideoHistoryDialog.super.onDismiss(dialog);
           }catch (Exception e){
               e.printStackTrace();
           }

        });
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Falls back to 400dp when no height was stored.
        int mDataHeight = getArguments().getInt("DATA_HEIGHT", DensityUtils.dip2px(getActivity(), 400f));
        Dialog dialog = new Dialog(getActivity(), R.style.micro_video_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.micro_video_history_popup_window);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with full width makes the dialog sit like a sheet along the lower screen
        // edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Views must be bound before the height, listeners and padding below can use them.
        bindViews(dialog);

        ViewUtils.setHeight(mainArea, mDataHeight);

        registerListener();

        // A small vertical inset of 1.5dp, for example 3px at density 2.
        int gridViewPadding = (int) (1.5 * DensityUtils.density);
        int computeValue = computeGridPadding(getContext());
        // The computed gap is applied only on the left; the right gap comes from the grid's own
        // column spacing. When the screen is too narrow, a uniform 1.5dp padding is used instead.
        if (computeValue >= 0) {
            videoGridView.setPadding(computeValue, gridViewPadding, 0, gridViewPadding);
        } else {
            videoGridView.setPadding(gridViewPadding, gridViewPadding, gridViewPadding, gridViewPadding);
        }

        if(StatusBarUtil.isSupported()){
            StatusBarUtil.setTransparent(window);
            StatusBarUtil.setStatusBarMode(window, true);
        }

        return dialog;
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
