/*
 * Holds one entry of the "+" pop-up: an action from the fixed MainFabBottomAction set, which the
 * adapter reports on a tap, plus the title and icon resource ids that the adapter binds. Items
 * start empty from newInstance and are filled through setters, so an id that is never set stays 0.
 */
package com.selnotro.atwork.modules.main.model;

/**
 * One entry of the main screen's "+" pop-up: what it does, its title and its icon.
 */
public class MainFabBottomPopItem {

    public enum MainFabBottomAction {
        SCAN_QR_CODE,
        CREATE_NEW_ORG,
        APPLY_TO_JOIN_ORG,
        ADD_FRIEND,
        NEW_BING,
        CONTACT,
        NEW_DISCUSSION_CHAT,
        VOIP_CALL,
        MEETING_CALL
    }

    private MainFabBottomAction mAction;

    private int mTitle;

    private int mIcon;

    public static MainFabBottomPopItem newInstance() {
        return new MainFabBottomPopItem();
    }

    public MainFabBottomAction getAction() {
        return mAction;
    }

    public void setAction(MainFabBottomAction action) {
        mAction = action;
    }

    public int getTitle() {
        return mTitle;
    }

    public void setTitle(int title) {
        mTitle = title;
    }

    public int getIcon() {
        return mIcon;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }
}
