/*
 * Describes a device a user logged in from. Gson reads it from JSON through the SerializedName
 * keys, and it travels between Android components as a Parcelable. writeToParcel and
 * LoginDeviceInfoCreator.createFromParcel must handle the fields in the same order and with the
 * same types, because a Parcel stores no field names. Equality and hashCode use only id, so two
 * records with the same id but different authentication state compare equal.
 */
package com.selnotro.atwork.infrastructure.model.device

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * currentAuthenticatedDeviceIds has no SerializedName, so Gson maps it under its Kotlin property
 * name.
 */
data class LoginDeviceInfo(@SerializedName("id")
                           val id: String,
                           @SerializedName("domain_id")
                           private val domainId: String,
                           @SerializedName("device_id")
                           private val deviceId: String?,
                           @SerializedName("device_name")
                           var deviceName: String?,
                           @SerializedName("device_system_info")
                           val deviceSystemInfo: String?,
                           @SerializedName("user_id")
                           private val userId: String?,
                           @SerializedName("username")
                           private val username: String?,
                           @SerializedName("name")
                           private val name: String?,
                           @SerializedName("authenticated")
                           var isAuthenticated: Boolean,
        @SerializedName("authenticated_time")
        var authenticatedTime: Long,
                           @SerializedName("last_login_time")
                           val lastLoginTime: Long,
        @SerializedName("system_version")
        private val systemVersion: String?,
        @SerializedName("system_model")
        private val systemModel: String?,
        @SerializedName("product_version")
        private val productVersion: String?,
        var currentAuthenticatedDeviceIds: List<String>) : Parcelable {

    // Replaces the data-class equality that compares every property; only id counts here, to stay
    // consistent with hashCode.
    override fun equals(other: Any?): Boolean {
        other ?: return false

        if (this === other) return true
        if (javaClass != other::class.java) return false



        other as LoginDeviceInfo

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Returns 0 because no file descriptors are written to the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(domainId)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(deviceSystemInfo)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(name)
        // The flag is stored as 1 or 0, and createFromParcel reads it back as readInt() != 0.
        parcel.writeInt(if (isAuthenticated) 1 else 0)
        parcel.writeLong(authenticatedTime)
        parcel.writeLong(lastLoginTime)
        parcel.writeString(systemVersion)
        parcel.writeString(systemModel)
        parcel.writeString(productVersion)
        // This must stay the last write, because createStringArrayList is the last read.
        parcel.writeStringList(currentAuthenticatedDeviceIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginDeviceInfo> = LoginDeviceInfoCreator()
    }

    class LoginDeviceInfoCreator : Parcelable.Creator<LoginDeviceInfo> {

        override fun createFromParcel(source: Parcel): LoginDeviceInfo {

            // Arguments follow the constructor order, which matches the write order. The first two
            // reads use !! because id and domainId are non-nullable, so a parcel holding null in
            // either slot throws. The same applies to the final list.
            return LoginDeviceInfo(source.readString()!!, source.readString()!!, source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString(), source.readInt() != 0,
                    source.readLong(), source.readLong(), source.readString(), source.readString(),
                    source.readString(), source.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<LoginDeviceInfo?> {
            // Every element starts as null.
            return arrayOfNulls(size)
        }
    }
}
