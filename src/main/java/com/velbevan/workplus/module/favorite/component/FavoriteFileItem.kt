/*
 * Shows a favorited file as an icon chosen by its extension, plus its name and formatted size, all
 * read from the favorite's JSON.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.modules.file.util.FileIconHelper
import com.selnotro.atwork.utils.SizeFormatUtil
import org.json.JSONObject

class FavoriteFileItem(context: Context) : FavoriteBaseItem(context) {

    var ivFileImg: ImageView? = null
    var tvFileName: TextView? = null
    var tvFileSize: TextView? = null

    override fun getFavoriteLayout() = R.layout.item_favorite_file

    override fun bindViews(view: View?) {
        ivFileImg = view?.findViewById(R.id.favorite_file_img)
        tvFileName = view?.findViewById(R.id.favorite_file_title)
        tvFileSize = view?.findViewById(R.id.favorite_file_size)
    }

    override fun setupListeners() {
    }

    override fun bindData(context: Context, favoriteId: String, data: JSONObject) {
        val name = data.optString("name", "")
        var suffix = ""
        // The suffix is whatever follows the last dot: report.v2.pdf gives pdf, while a name with
        // no dot or ending in a dot gives an empty suffix for FileIconHelper.
        if (name.contains(".")) {
            val split = name.split(".")
            suffix = split.last()
        }
        val fileImgRes = FileIconHelper.getFileIconRes(suffix)
        ivFileImg?.setImageResource(fileImgRes)
        tvFileName?.text = name
        // optLong reads a missing size as 0.
        tvFileSize?.text = SizeFormatUtil.formatSize(data.optLong("size"))
    }
}
