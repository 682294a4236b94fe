/*
 * Switches boolean fields of the app's security config by reflection, launches SplashActivity, and
 * looks for a tip string among the TextViews of the latest dialog. The rooted-device case needs
 * only build tags set; the build case points the API address at a local stub server and polls,
 * because its answer arrives after background work. The @After hook turns both fields off because
 * the config object outlives each test.
 */
package com.selnotro.atwork.verify.legal

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.ApiStubServer
import com.selnotro.atwork.biz.splash.activity.SplashActivity
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.velbevan.newland.workplus.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/**
 * Switched on in the security settings, the checks run each time a screen of the app resumes,
 * and tell what they find in the screen's dialog.
 */
@RunWith(RobolectricTestRunner::class)
class LegalChecksOnResumeTest {

    @After
    fun switchOff() {
        switch("chaosCheckEnabled", false)
        switch("apkVerifyEnabled", false)
    }

    @Test
    fun aRootedDeviceIsToldWhenTheLauncherScreenResumes() {
        switch("chaosCheckEnabled", true)
        // Build tags containing test-keys are a common sign of a rooted device, which the chaos
        // check is expected to report.
        ShadowBuild.setTags("test-keys")

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertShowing(R.string.chaos2_tip)
    }

    @Test
    fun aBuildTheServerDidNotPublishIsToldWhenTheLauncherScreenResumes() {
        val server = ApiStubServer.start(0)
        try {
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl()
            BeeWorksManager.getInstance().save(RuntimeEnvironment.getApplication())
            switch("apkVerifyEnabled", true)

            Robolectric.buildActivity(SplashActivity::class.java).setup()

            // Up to 3000 rounds of 20 ms (about 60 s) until an AtworkAlertDialog is the latest
            // dialog; idling before checking lets an answer posted to the main thread show the
            // dialog.
            for (i in 0 until 3000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (ShadowDialog.getLatestDialog() is AtworkAlertDialog) break
                Thread.sleep(20)
            }
            assertShowing(R.string.chaos_tip)
        } finally {
            server.stop()
        }
    }

    private fun switch(name: String, on: Boolean) {
        // getDeclaredField with isAccessible set reaches the field even when it is private;
        // setBoolean throws if the name is wrong or the field is not a primitive boolean.
        AppConstants.SecurityConfig::class.java.getDeclaredField(name).apply { isAccessible = true }
            .setBoolean(AppConstants.securityConfig, on)
    }

    private fun assertShowing(tip: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        // Fails too when no dialog was shown, since null is not an AtworkAlertDialog.
        assertTrue(dialog is AtworkAlertDialog && dialog.isShowing)
        val text = RuntimeEnvironment.getApplication().getString(tip)
        assertTrue(text, texts(dialog.window!!.decorView).contains(text))
    }

    /**
     * Walks the view tree depth first collecting each TextView's text; contains on the list
     * matches whole strings, so the tip must be the full text of one TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
