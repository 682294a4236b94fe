/*
 * Carries a server reply whose optional result holds user details for a device that still needs
 * authorising, and flattens it to a Parcel as an int flag followed by the result's own fields.
 */
package com.selnotro.atwork.api.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class LoginDeviceNeedAuthResponse(@SerializedName("result") val result: LoginDeviceNeedAuthResult?) : BasicResponseJSON() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 先写入是否存在结果的标记
        if (result != null) {
            out.writeInt(1)
            result.writeToParcel(out, 0)
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginDeviceNeedAuthResponse> = ResponseCreator()
    }

    class ResponseCreator : Parcelable.Creator<LoginDeviceNeedAuthResponse> {

        /**
         * Any nonzero flag reads a result and 0 yields null; BasicResponseJSON fields are neither
         * written nor read here, so they come back at their defaults.
         */
        override fun createFromParcel(source: Parcel): LoginDeviceNeedAuthResponse =
                LoginDeviceNeedAuthResponse(
                        if (source.readInt() != 0) LoginDeviceNeedAuthResult.CREATOR.createFromParcel(source) else null
                )

        override fun newArray(size: Int): Array<LoginDeviceNeedAuthResponse?> = arrayOfNulls(size)
    }
}
