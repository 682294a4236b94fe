/*
 * Wraps VideoView so that a caller plays a file path with one call and hears when it completes.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** Plays one video file; the listener hears when it has played to its end. */
public class MoviePlayerView extends VideoView {

    public interface OnPlayFinishListener {
        void onFinish();
    }

    public MoviePlayerView(Context context) {
        super(context);
    }

    public MoviePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String path, OnPlayFinishListener listener) {
        setVideoPath(path);
        // The listener is called on completion, so it must be non-null; a later play replaces it.
        setOnCompletionListener(mp -> listener.onFinish());
        start();
    }

    public void stopPlay() {
        stopPlayback();
    }
}
