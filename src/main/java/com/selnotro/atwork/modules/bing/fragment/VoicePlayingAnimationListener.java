/*
 * Reacts to voice playback events for BingComposeFragment; only the stop event does any work,
 * finishing the fragment's voiceRecordView.
 */
package com.selnotro.atwork.modules.bing.fragment;

import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener;

/**
 * Bing消息语音播放监听器实现类
 */
class VoicePlayingAnimationListener implements VoicePlayingListener {
    final BingComposeFragment voiceFragment;

    VoicePlayingAnimationListener(BingComposeFragment voiceFragment) {
        this.voiceFragment = voiceFragment;
    }

    //语音播放中, do nothing.
    @Override
    public void playingAnimation() {
    }

    //停止语音播放动画
    @Override
    public void stopPlayingAnimation() {
        // post() runs the check on the view's UI thread queue whichever thread calls this, and the
        // view is finished only while audioPath is non-blank.
        voiceFragment.voiceRecordView.post(() -> {
            if(!StringUtils.isBlank(voiceFragment.audioPath)){
                voiceFragment.voiceRecordView.finish();
            }
        });
    }
}
