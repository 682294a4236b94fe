package com.selnotro.atwork.modules.aboutme

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.aboutme.activity.PersonalQrcodeActivity
import com.velbevan.newland.workplus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The personal QR code screen shows a code that a scanner reads as the user's contact card.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalQrcodeTest {

    @Test
    fun codeReadsAsTheUsersContactCard() {
        val user = User().apply {
            name = "Alice Li"
            phone = "13800000000"
        }
        val intent = PersonalQrcodeActivity.createIntent(RuntimeEnvironment.getApplication(), user)
        val activity = Robolectric.buildActivity(PersonalQrcodeActivity::class.java, intent).setup().get()

        assertEquals("Alice Li", activity.requireViewById<TextView>(R.id.personal_qr_name).text.toString())
        val code = (activity.requireViewById<ImageView>(R.id.personal_qr_code).drawable as BitmapDrawable).bitmap
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nFN:Alice Li\nTEL;TYPE=CELL:13800000000\nEND:VCARD", read(code))
    }

    companion object {
        /** The text of the QR code that the whole bitmap is (zxing's search for a code in a picture misses a few clean codes). */
        @JvmStatic
        fun read(bitmap: Bitmap): String {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        }
    }
}
