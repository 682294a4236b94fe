/*
 * Hosts a FavoriteFragment and keeps a reference to it, so activity results delivered to this
 * activity also reach that fragment.
 */
package com.velbevan.workplus.module.favorite.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.module.favorite.fragment.FavoriteFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class FavoriteActivity : SingleFragmentActivity() {

    /**
     * This stays null until createFragment runs, so a result that arrives earlier is handled only
     * by the superclass.
     */
    private var fragment: Fragment? = null

    override fun createFragment(): Fragment? {
        val instance = FavoriteFragment()
        fragment = instance
        return instance
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, FavoriteActivity::class.java)
    }
}
