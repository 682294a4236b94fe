/*
 * List row backed by a Shortcut: its key and localized title come from that shortcut, and it has
 * no badge or subtitle.
 */
package com.selnotro.atwork.modules.aboutme.model;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.app.Shortcut;

public class ShortcutListItem extends ListItem {

    public Shortcut shortcut;

    /**
     * Type is fixed here, but shortcut stays null until assigned, so getKey and getTitle need it
     * set first.
     */
    public ShortcutListItem() {
        super.type = ListItemType.SHORTCUT;
    }

    @Override
    public String getKey() {
        return shortcut.key;
    }

    @Override
    public String getTitle(Context context) {
        return shortcut.getTitleI18n(context);
    }

    @Override
    public int getBadge() {
        return -1;
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}
