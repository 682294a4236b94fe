/*
 * Hosts a DropboxShareSearchFragment in a single-fragment activity. createFragment builds a new
 * fragment on each call, and start launches the screen from the given context with a plain
 * explicit intent that carries no extras.
 */
package com.selnotro.atwork.modules.dropbox.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.dropbox.fragment.DropboxShareSearchFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class DropboxShareSearchActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DropboxShareSearchFragment()
    }



    companion object {

        /**
         * Passes no arguments, so the fragment starts with no state from the caller.
         */
        fun start(context: Context) {
            val starter = Intent(context, DropboxShareSearchActivity::class.java)
            context.startActivity(starter)
        }

    }

}
