/*
 * List row that stores its own title, subtitle and badge, built by chaining create() with the
 * setters, each of which returns this.
 */
package com.selnotro.atwork.modules.aboutme.model;

import android.content.Context;

public class TextListItem extends ListItem {

    public String title;

    public String subtitle;

    public int badge;

    public static TextListItem create() {
        return new TextListItem();
    }

    public TextListItem setBadge(int badge) {
        this.badge = badge;
        return this;
    }

    /**
     * Type stays null unless set here; enabled keeps its default of true from the base class.
     */
    public TextListItem setType(ListItemType type) {
        this.type = type;
        return this;
    }

    public TextListItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public TextListItem setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int getBadge() {
        return badge;
    }

    @Override
    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public String getTitle(Context context) {
        // The context is ignored and the stored title is returned as is.
        return this.title;
    }

    @Override
    public String getKey() {
        // Text rows have no key, so callers always get null.
        return null;
    }

}
