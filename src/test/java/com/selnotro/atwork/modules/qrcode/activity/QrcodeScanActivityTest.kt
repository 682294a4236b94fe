package com.selnotro.atwork.modules.qrcode.activity

import android.app.Activity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A camera frame holding a QR code gives the code's text back to the caller, and shows it unless
 * the caller asked for the text alone; a frame without one gives nothing.
 */
@RunWith(RobolectricTestRunner::class)
class QrcodeScanActivityTest {

    /** An NV21 frame whose brightness plane shows the code, its colour planes grey. */
    private fun frame(text: String?, size: Int): ByteArray {
        val yuv = ByteArray(size * size * 3 / 2) { 128.toByte() }
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        for (y in 0 until size) for (x in 0 until size) {
            yuv[y * size + x] = if (matrix?.get(x, y) == true) 0 else 255.toByte()
        }
        return yuv
    }

    @Test
    fun frameWithACodeIsReturnedToTheCaller() {
        assertNull(QrcodeScanActivity.decode(frame(null, 200), 200, 200))
        val text = QrcodeScanActivity.decode(frame("{\"config\":{\"apiAddress\":\"https://api.example.org/v1/\"}}", 200), 200, 200)
        assertEquals("{\"config\":{\"apiAddress\":\"https://api.example.org/v1/\"}}", text)

        val scanner = Robolectric.buildActivity(QrcodeScanActivity::class.java).setup().get()
        scanner.onScanned(text)

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals(text, shadowOf(scanner).resultIntent.getStringExtra(QrcodeScanActivity.DATA_RESULT))
        // Opened from the main screen's "+" pop-up, the app shows the code's text.
        assertEquals(text, shadowOf(scanner).nextStartedActivity.getStringExtra(QrCodeResultActivity.DATA_RESULT_CONTENT))

        // The settings ask for the text alone.
        val settingsScanner = Robolectric.buildActivity(QrcodeScanActivity::class.java,
                QrcodeScanActivity.newIntent(scanner).putExtra(QrcodeScanActivity.DATA_FROM_CORDOVA, true)).setup().get()
        settingsScanner.onScanned(text)
        assertNull(shadowOf(settingsScanner).nextStartedActivity)
    }
}
