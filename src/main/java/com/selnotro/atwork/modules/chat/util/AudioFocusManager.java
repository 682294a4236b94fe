/*
 * Lazily created singleton that saves and toggles mute state through `EncryptionSettings`. It also
 * has a static helper that takes or releases transient music focus. Callers save a state with
 * `switchAudioMute`, `saveAndMute` or `saveAndUnmute`, then call `restoreAudio`. `restoreAudio`
 * acts only when a save happened, and always clears the saved state afterwards.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.media.AudioManager;

import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.utils.EncryptionSettings;
import com.selnotro.atwork.infrastructure.utils.LogUtil;

/**
 * 管理音频焦点
 */
public class AudioFocusManager {

    private static final Object sLock = new Object();
    private static AudioFocusManager sInstance;
    /**
     * A value of -1 together with a null `mMuted` means nothing is saved, so `restoreAudio` will
     * skip the restore.
     */
    private int mSavedMode = -1;
    private Boolean mMuted = null;

    public static AudioFocusManager getInstance() {
        if (null == sInstance) {
            synchronized (sLock) {
                if (null == sInstance) {
                    sInstance = new AudioFocusManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 暂停音乐播放
     *
     * @param flag Audio focus request
     */
    public static boolean pauseMusic(Context ctx, boolean flag) {
        boolean ret = false;
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (flag) {
            // Passing true asks for `AUDIOFOCUS_GAIN_TRANSIENT` on `STREAM_MUSIC` with no
            // listener. Passing false abandons focus. Either result equal to 1 (request granted)
            // counts as success.
            ret = (1 == am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT));
        } else {
            ret = (1 == am.abandonAudioFocus(null));
        }

        LogUtil.d("audio", "pauseMusic mute=" + flag + " result=" + ret);

        return ret;
    }

    public void reset() {
        mSavedMode = -1;
        mMuted = null;
    }

    public void saveAndMute(Context ctx) {
        mMuted = true;
        mSavedMode = EncryptionSettings.getMode(ctx);
        EncryptionSettings.mute(ctx);
    }

    public void restoreAudio(Context ctx) {
        // The restore happens only after a save. `resetMute` receives the mute flag recorded at
        // save time, and the mode is set to `MODE_NORMAL`.
        if ((-1 != mSavedMode) && (null != mMuted)) {
            EncryptionSettings.resetMute(ctx, mMuted);
            EncryptionSettings.setMode(ctx, AudioManager.MODE_NORMAL);
        }
        reset();
    }

    public void saveAndUnmute(Context ctx) {
        mMuted = false;
        mSavedMode = EncryptionSettings.getMode(ctx);
        EncryptionSettings.unmute(ctx);
    }

    public void switchAudioMute(Context ctx) {
        // Speaker mode enabled leads to unmute; otherwise the audio is muted. Both branches record
        // the current mode first.
        if (AppSettings2.getInstance().isSpeakerModeEnabled(ctx)) {
            saveAndUnmute(ctx);
        } else {
            saveAndMute(ctx);
        }
    }

}
