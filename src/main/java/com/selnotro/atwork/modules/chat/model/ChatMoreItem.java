package com.selnotro.atwork.modules.chat.model;

/**
 * One entry of the chat "more" panel: its icon, its label and the action a tap runs.
 */
public class ChatMoreItem {

    public enum ChatMoreAction {
        PHOTO, CAMERA, FILE, MICRO_VIDEO, CARD, VOIP, DROPBOX, BING, Meeting, RED_ENVELOPE
    }

    public int iconResId;

    public String title;

    public ChatMoreAction action;

    public ChatMoreItem(int iconResId, String title, ChatMoreAction action) {
        this.iconResId = iconResId;
        this.title = title;
        this.action = action;
    }
}
