/*
 * Surface view that tracks whether its drawing surface exists, for use with a MediaPlayer. A
 * SurfaceHolder callback registered in the constructor records the current holder and a ready
 * flag. It tells an optional listener when the surface is created. When the surface is destroyed,
 * it saves the position of a playing player and stops it.
 */
package com.selnotro.atwork.modules.advertisement.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.selnotro.atwork.component.WorkplusSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdvertiseMoviePlayerView extends WorkplusSurfaceView {

    private MediaPlayer mediaPlayer;

    private SurfaceHolder holder;

    private boolean surfaceReady;

    private ExecutorService executor;

    /**
     * Only surfaceCreated calls this, so a listener set after the surface already exists is not
     * notified.
     */
    private onSurfaceReadyListener surfaceReadyListener;
    /**
     * Playback position in milliseconds, captured in surfaceDestroyed.
     */
    private int savedPosition;

    private SurfaceHolder.Callback surfaceCallback =new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            holder =surfaceHolder;
            surfaceReady =true;
            if (surfaceReadyListener !=null){
                surfaceReadyListener.onSurfaceReady();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // A size or format change leaves the surface usable, so the ready flag is set again
            // here.
            holder =surfaceHolder;
            surfaceReady =true;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            holder = null;
            surfaceReady =false;
            // Only a playing player is stopped; a paused one leaves savedPosition unchanged.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                savedPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
            }
        }
    };

    public AdvertiseMoviePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSurfaceHolder();
        executor = Executors.newSingleThreadExecutor();
    }

    private void setupSurfaceHolder() {
        holder =getHolder();
        holder.addCallback(surfaceCallback);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setOnSurfaceReadyListener(onSurfaceReadyListener onSurfaceReadyListener){
        surfaceReadyListener =onSurfaceReadyListener;
    }

    public interface OnPlayCompletionListener {
        void onPlayCompletion();
    }
    public interface onSurfaceReadyListener{
        void onSurfaceReady();
    }
}
