/*
 * Stores call records through MeetingRecordRepository, hosts VoipHistoryFragment in a bare
 * FragmentActivity and checks the RecyclerView it fills. Rows are read only after waitForLoad has
 * polled the adapter's count and laid the list out, since view holders exist only for laid-out
 * rows. The test covers the row's name and failed marker, the tap that starts
 * VoipSelectModeActivity with the call's members, and the reload after sendRefreshBroadcast with
 * the newer record on top.
 */
package com.selnotro.atwork.voip.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.infrastructure.model.voip.MeetingStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.modules.voip.activity.VoipSelectModeActivity;
import com.velbevan.db.service.repository.MeetingRecordRepository;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VoipHistoryFragmentTest {

    /**
     * Builds a one-member record lasting 60,000 ms; the member id is derived from the record id,
     * so m1 gives peer-m1, which the tap check expects in the started intent.
     */
    private static VoipMeetingGroup meeting(String id, String peerName, long startTime, VoipType type, MeetingStatus status) {
        VoipMeetingGroup group = new VoipMeetingGroup();
        group.groupId = id;
        group.startTime = startTime;
        group.endTime = startTime + 60_000;
        group.type = type;
        group.status = status;
        group.members.add(new VoipMeetingMember("peer-" + id, "workplus", peerName, null));
        return group;
    }

    /** The history loads through a loader on a background thread. */
    private static void waitForLoad(RecyclerView list, int count) throws Exception {
        // Up to 3000 rounds of 20 ms (about 60 s), sleeping before idling so the loader's result
        // has time to be posted. On timeout it returns quietly and the caller's count assertion
        // fails.
        for (int i = 0; i < 3000 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // measure(0, 0) passes an unspecified spec; laying out at 1080 × 1920 then creates the
        // rows that findViewHolderForAdapterPosition looks up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void historyListsStoredCallsAndReloadsOnBroadcast() throws Exception {
        MeetingRecordRepository.getInstance().saveMeeting(meeting("m1", "Bob", 1000, VoipType.VOICE, MeetingStatus.SUCCESS));
        // The status changes after saving, so the failed marker shows only if the list reads the
        // updated record.
        MeetingRecordRepository.getInstance().updateMeetingStatus("m1", MeetingStatus.FAILED, 0);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VoipHistoryFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_voip_history);
        waitForLoad(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Bob", ((TextView) row.itemView.findViewById(R.id.tv_voip_meeting_name)).getText().toString());
        // The status the record was updated to is the one shown.
        assertEquals(android.view.View.VISIBLE, row.itemView.findViewById(R.id.tv_voip_meeting_failed).getVisibility());

        // A tap calls the same people again.
        row.itemView.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VoipSelectModeActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<VoipMeetingMember> members = next.getParcelableArrayListExtra(VoipSelectModeActivity.DATA_MEMBERS);
        assertEquals("peer-m1", members.get(0).userId);

        // A new call record shows after the refresh broadcast, newest first.
        MeetingRecordRepository.getInstance().saveMeeting(meeting("m2", "Carol", 5000, VoipType.VIDEO, MeetingStatus.SUCCESS));
        // m2 starts at 5000 against m1's 1000, so newest-first order puts it in position 0.
        VoipHistoryFragment.sendRefreshBroadcast();
        waitForLoad(list, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Carol", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_voip_meeting_name)).getText().toString());
    }
}
