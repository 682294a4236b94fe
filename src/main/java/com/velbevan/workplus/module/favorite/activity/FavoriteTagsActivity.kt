/*
 * Opens EditFavoriteTagFragment for one favorite, passing the intent's extras as its arguments,
 * and hides the soft keyboard when the activity is destroyed.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.module.favorite.fragment.EditFavoriteTagFragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.utils.KeyboardUtil
import com.w6s.model.favorite.Favorite

class FavoriteTagsActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment? {
        val arguments = intent.extras
        val fragment = EditFavoriteTagFragment()
        fragment.arguments = arguments
        return fragment
    }

    override fun onDestroy() {
        // The keyboard is hidden before the superclass teardown runs, while this activity is still
        // the context handed to KeyboardUtil.
        KeyboardUtil.hideKeyboard(this)
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context?, favorite: Favorite) =
                Intent(context, FavoriteTagsActivity::class.java).apply {
                    // Uses the fragment class's own argKey constant, so the extra is stored under
                    // the key that class defines.
                    putExtra(EditFavoriteTagFragment.argKey, favorite)
                }
    }
}
