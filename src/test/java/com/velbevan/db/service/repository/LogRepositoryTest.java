/*
 * Tests LogRepository's behaviour-log queries by saving logs built with the shared helper and then
 * checking durations, filters and ordering. Every start and end time is an offset from today's
 * start as reported by DateUtils, so whether a log counts as today depends on which side of that
 * boundary it falls. One test walks through the upload cycle in order: list the pending logs, mark
 * one as uploaded, then delete the uploaded ones. Each step's expected counts hold only after the
 * step before it has run.
 */
package com.velbevan.db.service.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnotro.atwork.infrastructure.model.log.behavior.BehaviorLog;
import com.selnotro.atwork.infrastructure.model.log.behavior.Status;
import com.selnotro.atwork.infrastructure.model.log.behavior.Type;
import com.selnotro.atwork.infrastructure.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogRepositoryTest {

    /**
     * Milliseconds in one minute, so each time offset below reads as a count of minutes.
     */
    private static final long MINUTE = 60_000L;

    /**
     * Builds a log through the model's builder. In these tests an end time of -1 marks a log that
     * is still open.
     */
    private static BehaviorLog log(String id, Type type, Status status, long start, long end) {
        return BehaviorLog.builder().setId(id).setType(type).setStatus(status).setStartTime(start).setEndTime(end).build();
    }

    @Test
    public void visitDurationAddsTodaysFinishedVisits() {
        long today = DateUtils.getTodayStartMillis();
        // Kept in a variable so the same object can be given an end time later and saved again.
        BehaviorLog open = log("open", Type.CLIENT_VISIT, Status.NORMAL, today + 20 * MINUTE, -1);
        assertTrue(LogRepository.saveLogs(Arrays.asList(
                log("v1", Type.CLIENT_VISIT, Status.NORMAL, today + MINUTE, today + 31 * MINUTE),
                log("v2", Type.CLIENT_VISIT, Status.NORMAL, today + 40 * MINUTE, today + 50 * MINUTE),
                log("yesterday", Type.CLIENT_VISIT, Status.NORMAL, today - 90 * MINUTE, today - 30 * MINUTE),
                log("click", Type.CLIENT_CLICK, Status.NORMAL, today + MINUTE, today + 2 * MINUTE),
                open)));
        // Only the two finished visits that start today count: v1 lasts 30 minutes and v2 lasts
        // 10, giving 40. The visit that started yesterday, the click of another type and the open
        // visit all add nothing.
        assertEquals(40 * MINUTE, LogRepository.getClientVisitDuration());

        // Closing the open visit five minutes after its start adds 5 minutes to the earlier 40,
        // giving the 45 checked below.
        open.endTime = today + 25 * MINUTE;
        assertTrue(LogRepository.updateLogs(Collections.singletonList(open)));
        assertEquals(45 * MINUTE, LogRepository.getClientVisitDuration());
    }

    @Test
    public void uploadListSkipsLocalAndUploadedLogsAndUploadedOnesAreDeleted() {
        long today = DateUtils.getTodayStartMillis();
        LogRepository.saveLogs(Arrays.asList(
                log("a", Type.APP_CLICK, Status.NORMAL, today - 3 * MINUTE, -1),
                log("b", Type.APP_CLICK, Status.NORMAL, today - 2 * MINUTE, -1),
                log("local", Type.APP_CLICK, Status.LOCAL, today - MINUTE, -1)));

        // Every saved log starts before today's start. The LOCAL one must not be offered for
        // upload.
        List<BehaviorLog> toUpload = LogRepository.getLogsToUpload(null, today);
        // The newer log comes first: b starts at minus 2 minutes and a at minus 3.
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(toUpload.get(0).id, toUpload.get(1).id));

        // Marks b, the first entry, as uploaded, so only a is still pending.
        LogRepository.markLogsUploaded(Collections.singletonList(toUpload.get(0)));
        assertEquals(1, LogRepository.getLogsToUpload(null, today).size());
        // Removes b, the uploaded log. Both a and the LOCAL log stay, and the count below checks
        // that.
        assertTrue(LogRepository.deleteUploadedLogs());
        assertEquals(2, LogRepository.getLogs("APP_CLICK", 0, 0).size());
    }

    @Test
    public void aClickTodayIsFound() {
        // Before anything is saved, the query finds no click.
        assertFalse(LogRepository.hasClickToday());
        // Uses the server clock as the start time so that the click falls within today as the
        // repository reckons it.
        LogRepository.saveLog(log("c", Type.CLIENT_CLICK, Status.NORMAL, DateUtils.getServerTime(), -1));
        assertTrue(LogRepository.hasClickToday());
    }
}
