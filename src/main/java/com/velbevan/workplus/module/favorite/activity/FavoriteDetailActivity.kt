/*
 * Shows one favorite in a FavoriteDetailFragment, passing the launching intent's extras straight
 * through as the fragment's arguments.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.module.favorite.fragment.FavoriteDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.model.favorite.Favorite

class FavoriteDetailActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment? {
        val fragment = FavoriteDetailFragment()
        fragment.arguments = intent.extras
        return fragment
    }

    companion object {
        /**
         * The favorite is stored under the literal key ARGUMENT_FAVORITE, and createFragment
         * passes it on unchanged in the extras bundle.
         */
        fun newIntent(context: Context?, favorite: Favorite) = Intent(context, FavoriteDetailActivity::class.java).apply {
            putExtra("ARGUMENT_FAVORITE", favorite)
        }
    }
}
