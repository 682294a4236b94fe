package com.selnotro.atwork.modules.workbench.component

import android.widget.ImageView
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.utils.ImageCacheHelper

/** Shows a workbench row's icon: from its media id when it has one, else from its url. */
object ImageLoaderHelper {

    @JvmStatic
    fun display(imageView: ImageView, mediaId: String?, url: String?, placeholderRes: Int) {
        val options = ImageCacheHelper.buildOptions(placeholderRes)
        if (!StringUtils.isEmpty(mediaId)) {
            ImageCacheHelper.displayImageByMediaId(mediaId, imageView, options)
        } else {
            ImageCacheHelper.displayImage(url, imageView, options)
        }
    }
}
