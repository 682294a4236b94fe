package com.selnotro.atwork.modules.chat.inter;

/**
 * A screen that plays the voice message it shows.
 */
public interface PlayAudioListener {

    void playAudio();
}
