package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * The phone's audio mode and microphone, around the playing of voice messages.
 */
public class EncryptionSettings {

    private static AudioManager audioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getMode(Context context) {
        return audioManager(context).getMode();
    }

    public static void setMode(Context context, int mode) {
        audioManager(context).setMode(mode);
    }

    public static void mute(Context context) {
        audioManager(context).setMicrophoneMute(true);
    }

    public static void unmute(Context context) {
        audioManager(context).setMicrophoneMute(false);
    }

    /** Undoes mute (muted true) or unmute (muted false). */
    public static void resetMute(Context context, Boolean muted) {
        audioManager(context).setMicrophoneMute(!Boolean.TRUE.equals(muted));
    }
}
