/*
 * Kinds of list row; ShortcutListItem sets SHORTCUT in its constructor.
 */
package com.selnotro.atwork.modules.aboutme.model;

public enum ListItemType {
    WALLET, DROPBOX, MAIL, MAIL_SETTING, SETTING, ABOUT, SHORTCUT, CIRCLE, CALENDAR, VPN_OPEN,VPN_SETTING,CONTACT, POINT_NUM_STORE, FAVORITE
}
