/*
 * Drives the CTID entry and download screens through Robolectric. routeFrom builds a bare host,
 * asks NlpccsManger to route from it and turns the started intent into a class. The route tests
 * compare that class with the expected screen, then build the screen to read what it shows. The
 * download tests share fillDownloadFormAndConfirm, whose confirmed form must start the face check.
 * The last test runs that face check from the same intent and feeds its result back to the form.
 */
package com.selnotro.atwork.modules.nlpccs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnotro.atwork.modules.nlpccs.activity.CtidDownloadActivity
import com.selnotro.atwork.modules.nlpccs.activity.CtidDownloadOrRegisterActivity
import com.selnotro.atwork.modules.nlpccs.activity.CtidQrcodeActivity
import com.selnotro.atwork.modules.nlpccs.component.CtidInputItemView
import com.selnotro.atwork.modules.nlpccs.manger.NlpccsManger
import com.velbevan.workplus.nlpccs.activity.liveness.FaceAuthActivity
import com.velbevan.newland.workplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The CTID entry: without a stored certificate the route opens the download-or-register screen,
 * with one it opens the QR code screen, which shows the saved holder masked. The download form,
 * filled in with an unlimited period, goes on to the face check; a face check that ends without a
 * face brings the form back with its failure.
 */
@RunWith(RobolectricTestRunner::class)
class CtidRouteTest {

    /**
     * Each call builds a new host, and the !! fails the test when the started intent names no
     * explicit component.
     */
    private fun routeFrom(): Class<*> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(NlpccsManger.isValid())
        NlpccsManger.route(host)
        return Class.forName(shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutCertificateRouteOpensDownloadOrRegister() {
        assertEquals(CtidDownloadOrRegisterActivity::class.java, routeFrom())
        val screen = Robolectric.buildActivity(CtidDownloadOrRegisterActivity::class.java).setup().get()
        // Idling runs the work the screen posted to the main looper, so the register entry's
        // visibility is read after that work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.flRegisterCtid).visibility)
    }

    @Test
    fun withCertificateRouteOpensQrcodeWithMaskedHolder() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // These are saved on this host before routing, and routeFrom builds its own host, which
        // must still see them.
        NlpccsManger.saveCertAndBid(host, "cert-1", "bid-1")
        NlpccsManger.saveNameAndIDNumber(host, "张三丰", "110101199001011234")
        assertEquals(CtidQrcodeActivity::class.java, routeFrom())
        val screen = Robolectric.buildActivity(CtidQrcodeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The name keeps its first and last character and stars the one between. The 18-digit
        // number keeps its first six and last four digits and stars the eight between.
        assertEquals("张*丰", screen.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("110101********1234", screen.findViewById<TextView>(R.id.tvLicenseNumber).text.toString())
    }

    private fun fillDownloadFormAndConfirm(): CtidDownloadActivity {
        val screen = Robolectric.buildActivity(CtidDownloadActivity::class.java).setup().get()
        screen.findViewById<CtidInputItemView>(R.id.etInputName).etInput.setText("张三丰")
        screen.findViewById<CtidInputItemView>(R.id.etInputIDCardNumber).etInput.setText("110101199001011234")
        screen.findViewById<View>(R.id.tvSelectIDCardUsePeriodLabel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Goes from the latest dialog's content frame to its first child, then to that child's
        // first child, taken as the group of period choices. The next line clicks the last choice,
        // the unlimited period. A different nesting in the dialog's layout breaks this cast.
        val periods = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        periods.getChildAt(periods.childCount - 1).performClick()
        screen.findViewById<View>(R.id.tvOK).performClick()
        return screen
    }

    @Test
    fun downloadWithAnUnlimitedPeriodGoesOnToTheFaceCheck() {
        val screen = fillDownloadFormAndConfirm()
        assertEquals(FaceAuthActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aFaceCheckThatCannotRunEndsAndTheFormReportsTheFailure() {
        val screen = fillDownloadFormAndConfirm()
        val faceCheck = shadowOf(screen).nextStartedActivity
        val face = Robolectric.buildActivity(FaceAuthActivity::class.java, faceCheck).setup().get()

        // Built from the form's own intent, the face check finishes at once with a code that is
        // neither OK nor cancelled.
        assertTrue(face.isFinishing)
        val result = shadowOf(face).resultCode
        assertTrue(result != Activity.RESULT_OK && result != Activity.RESULT_CANCELED)
        // Hands that code and its data back to the form as the result of the request the form
        // started.
        shadowOf(screen).receiveResult(faceCheck, result, shadowOf(face).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("人脸识别失败", ShadowToast.getTextOfLatestToast())
    }
}
