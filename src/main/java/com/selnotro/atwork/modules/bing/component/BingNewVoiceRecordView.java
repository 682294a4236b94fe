/*
 * A compact voice-note control that switches its icon, timer text, delete button and circular
 * progress ring between four states, and drives the timer during recording and playback. setStatus
 * is the single place that maps a Status to icon, visibility and ring colour. The start, stop,
 * reset and done methods call setStatus and then manage one repeating task on a single-thread
 * scheduler. Each tick posts its work to the view's handler, so field updates and view changes
 * happen on the UI thread. elapsedMillis counts the running time, and durationMillis keeps the
 * recorded length that playback progress divides by.
 */
package com.selnotro.atwork.modules.bing.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.modules.bing.component.circleProgressBar.DonutProgress;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BingNewVoiceRecordView extends RelativeLayout {

    private Status status = Status.STILL;


    private ImageView statusIcon;
    private TextView timeText;
    private DonutProgress circleProgress;
    private ImageView deleteIcon;

    /**
     * Single worker that only fires the ticks; every view change is posted back to the UI thread.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    /**
     * The one running ticker, or null; both start methods cancel the previous ticker before
     * scheduling, so two tickers never advance elapsedMillis together.
     */
    private ScheduledFuture scheduledTask;
    /**
     * Milliseconds counted by the current ticker, advanced in steps of 1000.
     */
    private int elapsedMillis;
    /**
     * Recorded length in ms, written while recording and cleared by reset and startRecording;
     * playback progress divides by it.
     */
    private int durationMillis;

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.component_bing_new_voice_record, this);
        statusIcon = view.findViewById(R.id.iv_record_status);
        timeText = view.findViewById(R.id.tv_voice_time);
        circleProgress = view.findViewById(R.id.v_circle_progress);
        deleteIcon = view.findViewById(R.id.iv_delete);
    }

    /**
     * Interrupts the running ticker if there is one and clears the reference, so a second call or
     * a call with nothing scheduled does nothing.
     */
    private void cancelTask() {
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }

    public BingNewVoiceRecordView(Context context) {
        super(context);
        initViews();
        setStatus(Status.STILL);
    }

    /**
     * Returns to the idle look with both counters and the ring at zero, so a later playback shows
     * progress 0 until a new recording sets durationMillis.
     */
    public void reset() {
        elapsedMillis = 0;
        durationMillis = 0;
        circleProgress.setProgress(0);
        setStatus(Status.STILL);
        cancelTask();
    }

    /**
     * Halts the ticker but keeps elapsedMillis, durationMillis and the ring progress as they are.
     */
    public void stop() {
        setStatus(Status.STILL);
        cancelTask();
    }


    /**
     * Whole seconds followed by a double quote, truncated by integer division: 1500 gives 1" and
     * 999 gives 0".
     */
    public String formatTime(int milliSeconds) {
        return milliSeconds / 1000 + "\"";
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Runs from elapsedMillis 0 with no initial delay; each tick first shows the current value,
     * then adds 1000. With durationMillis 4000 the ring reads 0, 25, 50, 75, 100 on the first five
     * ticks and keeps climbing after that, because the ticker only ends through stop, reset,
     * resetToStill, finish or showDone.
     */
    public void startPlayback() {
        elapsedMillis = 0;

        setStatus(Status.PLAYING);
        cancelTask();

        scheduledTask = executor.scheduleAtFixedRate(() -> {
            getHandler().post(() -> {
                timeText.setText(formatTime(elapsedMillis));
                // A zero duration, for example after reset, keeps the ring at 0 instead of
                // dividing by zero.
                circleProgress.setProgress(durationMillis == 0 ? 0 : elapsedMillis * 100 / durationMillis);
                elapsedMillis = elapsedMillis + 1000;
            });
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void finish() {
        showDone();
    }


    /**
     * Only touches the icon, visibility and ring colour; timer text, progress and the ticker are
     * left to the callers. DONE keeps whatever ring colour the previous state set.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (Status.PLAYING == status) {
            statusIcon.setImageResource(R.mipmap.icon_bing_voice_new_stop);

            deleteIcon.setVisibility(VISIBLE);
            circleProgress.setVisibility(VISIBLE);
            timeText.setVisibility(VISIBLE);
            circleProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.common_blue_bg));

        } else if (Status.RECORDING == status) {
            statusIcon.setImageResource(R.mipmap.icon_bing_voice_new_still);
            deleteIcon.setVisibility(GONE);
            circleProgress.setVisibility(VISIBLE);
            timeText.setVisibility(VISIBLE);
            circleProgress.setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.bing_new_voice_recording_green));

        } else if (Status.DONE == status) {
            statusIcon.setImageResource(R.mipmap.icon_bing_voice_new_play);
            deleteIcon.setVisibility(VISIBLE);
            circleProgress.setVisibility(VISIBLE);
            timeText.setVisibility(VISIBLE);
        } else {
            statusIcon.setImageResource(R.mipmap.icon_bing_voice_new_still);
            deleteIcon.setVisibility(GONE);
            circleProgress.setVisibility(VISIBLE);
            timeText.setVisibility(GONE);
        }
    }


    /**
     * Starts counting from zero with a green ring; the first tick comes after one second, so the
     * text shows 0" until then.
     */
    public void startRecording() {
        elapsedMillis = 0;
        durationMillis = 0;

        setStatus(Status.RECORDING);
        cancelTask();

        timeText.setText(formatTime(0));
        circleProgress.setProgress(0);

        scheduledTask = executor.scheduleAtFixedRate(() -> {
            getHandler().post(() -> {
                // durationMillis follows elapsedMillis so that showDone displays, and a later
                // playback divides by, the recorded length.
                elapsedMillis = elapsedMillis + 1000;
                durationMillis = elapsedMillis;
                timeText.setText(formatTime(elapsedMillis));
                // The ring spans one minute: 30000 ms gives 50 and 60000 ms gives 100; nothing
                // here caps the value once a minute has passed.
                circleProgress.setProgress(elapsedMillis * 100 / (60 * 1000));
            });

            LogUtil.log("recording ~~~  " + elapsedMillis);
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Shows the recorded length as a finished note, with the ticker stopped and the ring cleared.
     */
    public void showDone() {
        setStatus(Status.DONE);
        cancelTask();
        circleProgress.setProgress(0);
        timeText.setText(formatTime(durationMillis));
    }

    /**
     * Shows a length given in whole seconds, so 7 becomes 7000 ms and displays as 7".
     * durationMillis is left unchanged, so playback progress still divides by the value last set
     * by recording or reset.
     */
    public void showRecordedDuration(int durationSeconds) {
        setStatus(Status.DONE);
        cancelTask();
        circleProgress.setProgress(0);
        timeText.setText(formatTime(durationSeconds * 1000));
    }

    public void resetToStill() {
        setStatus(Status.STILL);
        cancelTask();
    }

    public void setDeleteClickListener(OnClickListener clickListener) {
        deleteIcon.setOnClickListener(clickListener);
    }

    public void setMainClickListener(OnClickListener onMainHandleClickListener) {
        statusIcon.setOnClickListener(onMainHandleClickListener);
    }

    public interface OnMainHandleClickListener {
        void onClick();
    }

    /**
     * States that setStatus maps onto the controls; both constructors start in STILL.
     */
    public enum Status {
        STILL, RECORDING, DONE, PLAYING
    }

    public BingNewVoiceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        setStatus(Status.STILL);
    }

}
