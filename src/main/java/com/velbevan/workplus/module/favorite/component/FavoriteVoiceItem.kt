/*
 * Shows a voice favorite as its duration followed by a double quote mark; for example, a duration
 * of 12 is shown as 12".
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.TextView

import com.velbevan.newland.workplus.R

import org.json.JSONObject

class FavoriteVoiceItem(context: Context): FavoriteBaseItem(context){
    var ivVoiceText: TextView? = null

    override fun bindViews(rootView: View?) {
        ivVoiceText = rootView?.findViewById(R.id.favorite_voice_text)
    }

    override fun bindData(context: Context, favId:String, data: JSONObject) {
        // A missing or unparseable duration falls back to 0, which is shown as 0".
        val time = data.optInt("duration", 0).toString() + "\""
        ivVoiceText?.text = time
    }

    override fun setupListeners() {
        return
    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_voice
    }
}
