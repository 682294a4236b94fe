/*
 * Binds each VoipMeetingGroup of the given list to one row showing its name, a voice or video
 * label, its start time and a failed marker. The name is the group's own name when set, else the
 * nickname of the member that findOtherMember returns. Tapping a row starts VoipSelectModeActivity
 * with a copy of the group's members, so the same people can be called again.
 */
package com.selnotro.atwork.modules.voip.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.infrastructure.model.voip.MeetingStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.modules.voip.activity.VoipSelectModeActivity;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the call history: whom the call was with, voice or video, when, and whether it took
 * place. A tap calls the same people again.
 */
public class VoipMeetingGroupAdapter extends RecyclerView.Adapter<VoipMeetingGroupAdapter.MeetingViewHolder> {

    private final Activity activity;

    /**
     * Used as given, not copied: changes to it show only after the adapter is notified.
     */
    private final List<VoipMeetingGroup> meetingGroups;

    public VoipMeetingGroupAdapter(Activity activity, List<VoipMeetingGroup> meetingGroups) {
        this.activity = activity;
        this.meetingGroups = meetingGroups;
    }

    @NonNull
    @Override
    public MeetingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeetingViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_voip_meeting_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingViewHolder holder, int position) {
        VoipMeetingGroup group = meetingGroups.get(position);
        holder.nameView.setText(getShowName(group));
        // Any type other than VIDEO, null included, is labelled as a voice meeting.
        holder.typeView.setText(VoipType.VIDEO == group.type ? R.string.voip_video_meeting : R.string.voip_voice_meeting);
        holder.timeView.setText(DateUtils.formatTime(group.startTime, DateUtils.getMonthDayTimePattern(activity)));
        // GONE rather than INVISIBLE, so rows that did not fail leave no space for the marker.
        holder.statusView.setVisibility(MeetingStatus.FAILED == group.status ? View.VISIBLE : View.GONE);
        // The members are copied into an ArrayList because the intent carries a Parcelable array
        // list; the click uses the group bound at this position.
        holder.itemView.setOnClickListener(v -> activity.startActivity(VoipSelectModeActivity.createIntent(activity, new ArrayList<VoipMeetingMember>(group.members))));
    }

    /** The call's name, else its other members' names. */
    private String getShowName(VoipMeetingGroup group) {
        // An empty name counts as absent, the same as null.
        if (null != group.name && !group.name.isEmpty()) {
            return group.name;
        }
        VoipMeetingMember other = group.findOtherMember(activity);
        // With no other member, the row shows an empty name rather than null.
        return null == other ? "" : other.nickname;
    }

    @Override
    public int getItemCount() {
        return meetingGroups.size();
    }

    static class MeetingViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView;

        final TextView typeView;

        final TextView timeView;

        final TextView statusView;

        /**
         * Looks up the four views once per holder, so binding only sets their content.
         */
        MeetingViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_voip_meeting_name);
            typeView = itemView.findViewById(R.id.tv_voip_meeting_type);
            timeView = itemView.findViewById(R.id.tv_voip_meeting_time);
            statusView = itemView.findViewById(R.id.tv_voip_meeting_failed);
        }
    }
}
