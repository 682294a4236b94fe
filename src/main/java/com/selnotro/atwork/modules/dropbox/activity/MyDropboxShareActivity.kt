/*
 * Shows a MyDropboxShareFragment inside a single-fragment activity. start opens it with an
 * explicit intent that carries no extras, and createFragment returns a new fragment each time it
 * is called.
 */
package com.selnotro.atwork.modules.dropbox.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.dropbox.fragment.MyDropboxShareFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class MyDropboxShareActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return MyDropboxShareFragment()
    }



    companion object {

        fun start(context: Context) {
            val starter = Intent(context, MyDropboxShareActivity::class.java)
            context.startActivity(starter)
        }

    }

}
