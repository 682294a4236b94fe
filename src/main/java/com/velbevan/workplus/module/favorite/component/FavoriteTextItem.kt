/*
 * Shows a plain text favorite by copying the data's content field into a single TextView; the
 * factory uses it for any title it does not match.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.TextView

import com.velbevan.newland.workplus.R

import org.json.JSONObject

class FavoriteTextItem(context: Context): FavoriteBaseItem(context){
    var ivText: TextView? = null

    override fun bindViews(rootView: View?) {
        ivText = rootView?.findViewById(R.id.favorite_text)
    }

    override fun bindData(context: Context, favId:String, data: JSONObject) {
        // A missing content field sets empty text, so text from an earlier bind does not remain.
        ivText?.text = data.optString("content","")
    }

    override fun setupListeners() {
        return
    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_text
    }
}
