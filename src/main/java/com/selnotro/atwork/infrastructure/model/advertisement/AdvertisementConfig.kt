package com.selnotro.atwork.infrastructure.model.advertisement

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.advertisement.adEnum.AdvertisementOpsType
import java.io.File

/**
 * An advertisement (a picture with a link) shown on the splash or a workbench banner card,
 * valid from beginTime to endTime.
 */
class AdvertisementConfig(
    @SerializedName("id") var id: String? = null,
    @SerializedName("media_id") var mMediaId: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("workbench_card_id") var workbenchCardId: String? = null,
    @SerializedName("begin_time") var beginTime: Long = 0,
    @SerializedName("end_time") var endTime: Long = 0
) {

    /** Whether now lies within the advertisement's period (an end of 0 is open). */
    fun isValid(): Boolean {
        val now = System.currentTimeMillis()
        return now >= beginTime && (0L == endTime || now <= endTime)
    }

    /** The file the picture is kept in, in folder. */
    fun getLocalFilePath(context: Context?, folder: String?): String = File(folder ?: "", mMediaId ?: "").path

    /** Where the organization's advertisement pictures are kept on this device. */
    fun getMediaPath(context: Context, orgCode: String?): String =
        getLocalFilePath(context, File(File(context.filesDir, "advertisement"), orgCode ?: "").path)

    fun createEvent(opsType: AdvertisementOpsType): AdvertisementEvent =
        AdvertisementEvent(id, opsType.name.uppercase(), System.currentTimeMillis())
}
