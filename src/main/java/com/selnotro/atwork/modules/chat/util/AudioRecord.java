/*
 * Recording and playback use separate state. startRecording sets up a MediaRecorder writing AMR-NB
 * to a new file and arms a one-minute timeout on a main-thread handler. finishRecording measures
 * whole seconds, stops, and reports the file as finished or too short. The timeout runs
 * finishRecording and then calls timeout(). Playback is static: one MediaPlayer and its stop
 * callback are shared by every instance, so starting a voice stops the one playing and tells it
 * so.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.upload.MediaUploadManager;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia;
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener;
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener;

import thread.pool.AsyncTaskExecutor;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Records a voice message (AMR, at most a minute, at least a second) and plays voices back, one
 * at a time across the app.
 */
public class AudioRecord {

    /**
     * recordFail comes only from startRecording; timeout comes after finishRecording has already
     * reported the recording through recordFinished or tooShort.
     */
    public interface RecordListener {
        void recordFail();

        /** The recording's file and its length in seconds. */
        void recordFinished(String audioPath, int duration);

        void tooShort();

        void timeout();
    }

    private static final int MAX_SECONDS = 60;

    /**
     * Static, so at most one voice plays at a time; it is null while nothing plays.
     */
    private static MediaPlayer player;

    /**
     * The stop callback of the current playback, run once when it stops.
     */
    private static Runnable playerStopped;

    /**
     * Bound to the main looper, so the timeout check runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaRecorder recorder;

    private RecordListener listener;

    private String recordPath;

    private long startTime;

    /**
     * If the recorder is already null because recording stopped, a late timeout does nothing.
     */
    private final Runnable timeoutCheck = () -> {
        if (null != recorder) {
            finishRecording();
            if (null != listener) {
                listener.timeout();
            }
        }
    };

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void startRecording() {
        Context context = BaseApplicationLike.baseContext;
        recordPath = VoiceChatMessage.getAudioPath(context, UUID.randomUUID().toString());
        // Creates the folder so the recorder can open its output file.
        new File(recordPath).getParentFile().mkdirs();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            // The timeout is armed only after start succeeds: 60 × 1000 = 60000 ms.
            handler.postDelayed(timeoutCheck, MAX_SECONDS * 1000L);
        } catch (IOException | RuntimeException e) {
            // A failure at any setup step leaves recorder null, so finishing or stopping
            // afterwards does nothing.
            releaseRecord();
            if (null != listener) {
                listener.recordFail();
            }
        }
    }

    public void startRecord() {
        startRecording();
    }

    /**
     * Stops and hands the recording on, or tells it was too short.
     */
    public void finishRecording() {
        if (null == recorder) {
            return;
        }
        // Integer division truncates: 999 ms gives 0 (too short), 1999 ms gives 1.
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        stopRecording();
        // With no listener, the file is kept and nothing is reported.
        if (null == listener) {
            return;
        }
        if (1 > duration) {
            deleteRecordFile();
            listener.tooShort();
        } else {
            // Capped at 60, because the timeout can fire slightly after 60000 ms and give 61.
            listener.recordFinished(recordPath, Math.min(duration, MAX_SECONDS));
        }
    }

    public void stopRecord() {
        finishRecording();
    }

    /**
     * Stops without handing the recording on.
     */
    public void stopRecording() {
        // Removed first, so a pending timeout cannot fire after a manual stop.
        handler.removeCallbacks(timeoutCheck);
        if (null != recorder) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before anything was recorded.
            }
            // The recorder is released even when stop throws.
            releaseRecord();
        }
    }

    public void cancelRecord() {
        stopRecording();
        // Deletes the file of the last startRecording, whether or not recording succeeded.
        deleteRecordFile();
    }

    public void releaseRecord() {
        if (null != recorder) {
            recorder.release();
            recorder = null;
        }
    }

    public void deleteRecordFile() {
        if (null != recordPath) {
            new File(recordPath).delete();
        }
    }

    public static void playAudio(Context context, String audioPath, VoicePlayingListener listener) {
        play(audioPath, listener::playingAnimation, listener::stopPlayingAnimation);
    }

    /** A favourite's voice that is not on the device is fetched by its media id first, then played. */
    public static void playAudio(Context context, VoiceMedia voiceMedia, boolean repeat, VoicePlayingListener listener) {
        String path = VoiceChatMessage.getAudioPath(context, voiceMedia.getKeyId());
        // Only a favourite's voice with no local file is downloaded; every other voice is played
        // from its path directly.
        if (voiceMedia instanceof VoiceChatMessage && ((VoiceChatMessage) voiceMedia).isFavPlay && !new File(path).exists()) {
            AsyncTaskExecutor.getInstance().execute(() -> {
                MediaUploadManager.getInstance().downloadMedia(context, ((VoiceChatMessage) voiceMedia).mediaId, path, MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE);
                // Playback goes back to the main thread after the download on the executor.
                new Handler(Looper.getMainLooper()).post(() -> playAudio(context, path, listener));
            });
            return;
        }
        playAudio(context, path, listener);
    }

    public static void playAudio(Context context, VoiceMedia voiceMedia, VoicePlayListener listener) {
        play(VoiceChatMessage.getAudioPath(context, voiceMedia.getKeyId()), listener::start, () -> listener.stop(voiceMedia));
    }

    public static void playVoice(Context context, VoiceMedia voiceMedia, VoicePlayListener listener) {
        playAudio(context, voiceMedia, listener);
    }

    /**
     * Stops what is playing, which is then told it stopped.
     */
    public static synchronized void stopPlaying() {
        if (null != player) {
            player.release();
            player = null;
        }
        if (null != playerStopped) {
            // Cleared before it runs, so a callback that calls stopPlaying again does not run
            // twice.
            Runnable stopped = playerStopped;
            playerStopped = null;
            stopped.run();
        }
    }

    private static synchronized void play(String path, Runnable started, Runnable stopped) {
        // The previous playback's stop callback runs before this one starts.
        stopPlaying();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            // A file that fails to prepare is reported as stopped without ever having started.
            stopped.run();
            return;
        }
        player = mediaPlayer;
        playerStopped = stopped;
        // Completion goes through stopPlaying, so the release and the stop callback happen once,
        // whether the voice ends or is stopped.
        mediaPlayer.setOnCompletionListener(mp -> stopPlaying());
        mediaPlayer.start();
        started.run();
    }
}
