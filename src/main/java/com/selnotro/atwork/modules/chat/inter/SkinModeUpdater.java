package com.selnotro.atwork.modules.chat.inter;

/**
 * Redraws the chat screen after the skin (theme) changed.
 */
public interface SkinModeUpdater {

    void refreshSkinUI();
}
