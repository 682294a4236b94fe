/*
 * Lets a letter header sit in the same list as contacts by implementing ShowListItem: every title,
 * id and participant getter returns the letter, the rest return null or false, selection is
 * ignored, and only the letter is parcelled.
 */
package com.selnotro.atwork.modules.friend.model;

import android.content.Context;
import android.os.Parcel;

import com.selnotro.atwork.infrastructure.model.ShowListItem;

/**
 * The header row of a letter's group in a contact list.
 */
public class FirstLetterItem implements ShowListItem {

    public String letter;

    public FirstLetterItem(String letter) {
        this.letter = letter;
    }

    /**
     * A header can't be picked: select does nothing and isSelect always returns false.
     */
    @Override
    public void select(boolean selected) {
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public String getTitle() {
        return letter;
    }

    @Override
    public String getTitlePinyin() {
        return letter;
    }

    @Override
    public String getTitleI18n(Context context) {
        return letter;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getDomainId() {
        return null;
    }

    /**
     * The id is the letter, so two headers for the same letter share an id.
     */
    @Override
    public String getId() {
        return letter;
    }

    @Override
    public String getParticipantTitle() {
        return letter;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field written; createFromParcel reads this one string back, so both must change
        // together if fields are added.
        dest.writeString(letter);
    }

    public static final Creator<FirstLetterItem> CREATOR = new Creator<FirstLetterItem>() {
        @Override
        public FirstLetterItem createFromParcel(Parcel source) {
            return new FirstLetterItem(source.readString());
        }

        @Override
        public FirstLetterItem[] newArray(int size) {
            return new FirstLetterItem[size];
        }
    };
}
