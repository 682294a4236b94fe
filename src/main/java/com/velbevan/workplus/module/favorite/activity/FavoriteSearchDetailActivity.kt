/*
 * Hosts a FavoriteTextSearchFragment and relays activity results to it. Unlike the type search, it
 * passes no extras, so the fragment starts without arguments.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.module.favorite.fragment.FavoriteTextSearchFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class FavoriteSearchDetailActivity : SingleFragmentActivity() {

    /**
     * Assigned in createFragment. While it is null, onActivityResult lets only the superclass
     * handle the result.
     */
    private var fragment: FavoriteTextSearchFragment? = null

    override fun createFragment(): Fragment? {
        val fragment = FavoriteTextSearchFragment()
        this.fragment = fragment
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun newIntent(context: Context?) = Intent(context, FavoriteSearchDetailActivity::class.java)
    }
}
