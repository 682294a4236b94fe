package com.selnotro.atwork.feature.voip.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.velbevan.db.service.repository.MeetingRecordRepository;

import java.util.List;

/**
 * Loads the call records shown in the call history, newest first, off the main thread.
 */
public class VoipMeetingGroupLoader extends AsyncTaskLoader<List<VoipMeetingGroup>> {

    public VoipMeetingGroupLoader(Context context) {
        super(context);
    }

    @Override
    public List<VoipMeetingGroup> loadInBackground() {
        return MeetingRecordRepository.getInstance().getMeetings();
    }
}
