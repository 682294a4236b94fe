/*
 * Shows a single sticker chat message on its own screen. createIntent puts the message into the
 * intent, and createFragment reads it back and hands it to a StickerViewFragment as that
 * fragment's arguments. Both steps use the key from getExtraKey, so the fragment finds the message
 * under the same name.
 */
package com.velbevan.workplus.module.sticker.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velbevan.workplus.module.sticker.activity.fragment.StickerViewFragment
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.support.SingleFragmentActivity

class StickerViewActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // If the extra is absent this is null, and the null is passed on; the fragment then reads
        // a null message and loads no image.
        val chatMessage = intent.getSerializableExtra(getExtraKey())

        val args = Bundle()
        args.putSerializable(EXTRA_STICKER_MESSAGE, chatMessage)

        val fragment = StickerViewFragment()

        fragment.arguments = args

        return fragment
    }

    companion object {
        private const val EXTRA_STICKER_MESSAGE = "STICKER_MESSAGE"

        fun createIntent(activity: Activity, stickerChatMessage: StickerChatMessage): Intent {
            val intent = Intent()

            intent.putExtra(getExtraKey(), stickerChatMessage)
            intent.setClass(activity, StickerViewActivity::class.java)
            return intent
        }

        fun getExtraKey(): String {
            return EXTRA_STICKER_MESSAGE
        }
    }

}
