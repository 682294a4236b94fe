/*
 * Opens a FavoriteSearchFragment for one favorite type and forwards activity results to it.
 * newIntent puts the type into the intent. createFragment then hands the whole extras bundle to
 * the fragment as its arguments and keeps the fragment so that onActivityResult can pass results
 * on.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.module.favorite.fragment.FavoriteSearchFragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.FavoriteType

class FavoriteSearchByTypeActivity : SingleFragmentActivity() {

    /**
     * This is null until createFragment runs, and before then the safe call in onActivityResult
     * skips forwarding.
     */
    private var fragment: FavoriteSearchFragment? = null

    override fun createFragment(): Fragment? {
        val bundle = intent.extras
        val fragment = FavoriteSearchFragment()
        this.fragment = fragment
        fragment.arguments = bundle
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun newIntent(context: Context?, searchType: FavoriteType) = Intent(context, FavoriteSearchByTypeActivity::class.java).apply {
            putExtra("ARGUMENT_FAVORITE_TYPE", searchType)
        }
    }
}
