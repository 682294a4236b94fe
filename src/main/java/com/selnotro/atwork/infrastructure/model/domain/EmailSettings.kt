/*
 * Carries the mailbox on/off setting, read from JSON through the enabled key and passed between
 * Android components as a Parcelable whose single slot is an int.
 */
package com.selnotro.atwork.infrastructure.model.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 邮箱设置项
 */
class EmailSettings(@SerializedName("enabled") var enabled: Boolean = true) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0; the creator maps any nonzero int back to true.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = EmailSettingsCreator()
    }
}

class EmailSettingsCreator: Parcelable.Creator<EmailSettings> {
    override fun newArray(size: Int): Array<EmailSettings?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): EmailSettings {
        return EmailSettings(parcel.readInt() != 0)
    }

}
