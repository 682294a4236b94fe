package com.selnotro.atwork.infrastructure.model;

import android.content.Context;
import android.os.Parcelable;

/**
 * Anything a contact, member or search list shows as one row: an avatar, a title (with its pinyin
 * for searching and sorting), a line of info and a tick box. Rows travel between screens as
 * Parcelables.
 */
public interface ShowListItem extends Parcelable {

    void select(boolean selected);

    boolean isSelect();

    String getAvatar();

    String getTitle();

    String getTitlePinyin();

    String getTitleI18n(Context context);

    String getInfo();

    String getDomainId();

    String getId();

    /** The name shown for the item as a message's participant. */
    String getParticipantTitle();

    String getStatus();

    boolean isOnline();
}
