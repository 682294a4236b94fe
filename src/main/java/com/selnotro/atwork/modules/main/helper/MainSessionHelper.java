package com.selnotro.atwork.modules.main.helper;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;

/**
 * What the main screen's tabs are called, by their keys, and the session under which their light
 * notices are kept.
 */
public class MainSessionHelper {

    public static final String TAB_IM = "im";

    public static final String TAB_CONTACT = "contact";

    public static final String TAB_WORKBENCH = "workbench";

    public static final String TAB_APP = "app";

    public static final String TAB_ME = "me";

    /** The keys of the main screen's tabs, in the order they show. */
    public static final String[] TABS = {TAB_IM, TAB_CONTACT, TAB_WORKBENCH, TAB_APP, TAB_ME};

    /** The tab's title; an unknown key gives the key itself. */
    public static String getTabTitle(String tabKey) {
        switch (tabKey) {
            case TAB_IM:
                return AtworkApplicationLike.getResourceString(R.string.item_chat);
            case TAB_CONTACT:
                return AtworkApplicationLike.getResourceString(R.string.item_contact);
            case TAB_WORKBENCH:
                return AtworkApplicationLike.getResourceString(R.string.item_workbench);
            case TAB_APP:
                return AtworkApplicationLike.getResourceString(R.string.item_app);
            case TAB_ME:
                return AtworkApplicationLike.getResourceString(R.string.item_about_me);
            default:
                return tabKey;
        }
    }

    /** Light notices of the shortcuts on the "me" tab are kept under that tab's key. */
    public static String getNoticeSessionId() {
        return TAB_ME;
    }
}
