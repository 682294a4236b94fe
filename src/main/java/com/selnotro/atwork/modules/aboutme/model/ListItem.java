/*
 * Base row model: subclasses supply badge, subtitle, title and key, while type and enabled are
 * shared public fields.
 */
package com.selnotro.atwork.modules.aboutme.model;

import android.content.Context;

public abstract class ListItem {

    public ListItemType type;

    public boolean enabled = true;

    public abstract int getBadge();

    public abstract String getSubtitle();

    public abstract String getTitle(Context context);

    public abstract String getKey();

}
