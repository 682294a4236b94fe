/*
 * Holds the user id, phone, username, display name and a pre-entered password for a device
 * awaiting authorisation, and copies all five to and from a Parcel.
 */
package com.selnotro.atwork.api.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LoginDeviceNeedAuthResult(
    @SerializedName("user_id") private val userId: String?,
    @SerializedName("user_phone") val userPhone: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("name") val name: String?,
    var preInputPwd: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order, and createFromParcel reads them back by position, so
     * both lists must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.userId)
        dest.writeString(this.userPhone)
        dest.writeString(this.username)
        dest.writeString(this.name)
        dest.writeString(this.preInputPwd)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginDeviceNeedAuthResult> = ResultCreator()
    }

    class ResultCreator : Parcelable.Creator<LoginDeviceNeedAuthResult> {

        /**
         * preInputPwd is non-null, so the fifth string is asserted with !!, and a parcel holding
         * null there throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel): LoginDeviceNeedAuthResult =
            LoginDeviceNeedAuthResult(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!

            )

        override fun newArray(size: Int): Array<LoginDeviceNeedAuthResult?> = arrayOfNulls(size)
    }
}
