/*
 * Backs a grid of micro video tiles inside a MicroVideoHistoryDialog. The caller's names list is
 * changed in place when a video is deleted. editMode and selectPosition are set from outside or by
 * taps and decide each tile's text and selected state on the next redraw. A video file is the name
 * plus ".mp4" in the micro video directory from AppPathConfig. Sending passes that path to the
 * taking listener and then dismisses the dialog.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.modules.chat.component.chat.MicroVideoHistoryDialog;
import com.selnotro.atwork.modules.chat.component.chat.PopupMicroVideoRecordingDialog;

import java.io.File;
import java.util.List;

/**
 * The tiles of the micro video history: one per recorded video (its name without ".mp4"), then
 * the "plus_button" add tile. A tap selects a video, a second tap sends it; in edit mode a tap
 * deletes it. The add tile goes back to the recorder.
 */
public class MicroVideoHistoryAdapter extends BaseAdapter {

    /**
     * Sentinel entry in the names list that marks the add tile rather than a video file.
     */
    private static final String PLUS_BUTTON = "plus_button";

    private final Context context;
    private final MicroVideoHistoryDialog dialog;
    private final List<String> videoNames;
    private PopupMicroVideoRecordingDialog.OnMicroVideoTakingListener takingListener;
    private boolean editMode = false;
    /**
     * -1 means no tile is selected, so the first tap on any video only selects it.
     */
    private int selectPosition = -1;

    public MicroVideoHistoryAdapter(Context context, MicroVideoHistoryDialog dialog, List<String> videoNames) {
        this.context = context;
        this.dialog = dialog;
        this.videoNames = videoNames;
    }

    public void setOnMicroVideoTakingListener(PopupMicroVideoRecordingDialog.OnMicroVideoTakingListener listener) {
        takingListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return videoNames.size();
    }

    @Override
    public Object getItem(int position) {
        return videoNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tile = (TextView) (null != convertView ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_micro_video_history, parent, false));
        String name = videoNames.get(position);
        boolean plus = PLUS_BUTTON.equals(name);
        // In edit mode every video tile reads as the delete label, while the add tile keeps "+".
        tile.setText(plus ? "+" : editMode ? context.getString(R.string.delete) : name);
        tile.setSelected(position == selectPosition);
        tile.setOnClickListener(v -> {
            // The add tile only dismisses the dialog; because this check comes first, it is never
            // deleted or selected.
            if (plus) {
                dialog.dismiss();
                return;
            }
            File video = new File(AppPathConfig.getInstance().getMicroVideoDirPath(context), name + ".mp4");
            if (editMode) {
                video.delete();
                // The list is shortened in place, so later positions shift down by one: deleting
                // position 1 of [a, b, c, plus_button] leaves [a, c, plus_button].
                videoNames.remove(position);
                notifyDataSetChanged();
            } else if (position == selectPosition) {
                if (null != takingListener) {
                    takingListener.onMicroVideoTaken(video.getPath());
                }
                dialog.dismiss();
            } else {
                selectPosition = position;
                notifyDataSetChanged();
            }
        });
        return tile;
    }
}
