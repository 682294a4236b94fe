/*
 * Points the BeeWorks config's API address and nlpccs base URL at two local servers and saves it.
 * Accepting the privacy policy on the splash then runs the start-up that passes that URL to
 * NlpccsPresenter. With a cert, bid, name and ID number stored, NlpccsManger.route opens
 * CtidQrcodeActivity, whose request must reach the CAS server's ctid/bid path with a sign header.
 * The finally block restores and saves the shipped URL before stopping both servers, so later
 * tests see the original config.
 */
package com.selnotro.atwork.modules.nlpccs

import android.app.Activity
import android.os.Looper
import backend.ApiStubServer
import casserver.CasServer
import com.selnotro.atwork.AppStartTest
import com.selnotro.atwork.biz.splash.activity.SplashActivity
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.modules.nlpccs.activity.CtidQrcodeActivity
import com.selnotro.atwork.modules.nlpccs.manger.NlpccsManger
import com.velbevan.workplus.nlpccs.NlpccsPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start gives the nlpccs plug-in the identity service address of the BeeWorks config, so
 * the CTID QR screen's request reaches that service.
 */
@RunWith(RobolectricTestRunner::class)
class CtidQrcodeRequestTest {

    /**
     * Polls up to 2400 times, idling the main looper before each check and sleeping 25 ms between
     * checks, about a minute in all. On timeout it returns without failing, so every call is
     * followed by its own assert.
     */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 2400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun qrcodeRequestReachesTheConfiguredService() {
        val cas = CasServer().start()
        val api = ApiStubServer.start(0)
        // Kept so the finally block can put the shipped address back.
        val shippedBaseUrl = BeeWorksManager.getInstance().config.nlpccs.baseUrl
        try {
            val context = RuntimeEnvironment.getApplication()
            BeeWorksManager.getInstance().config.apiAddress = api.baseUrl()
            BeeWorksManager.getInstance().config.nlpccs.baseUrl = cas.baseUrl()
            // Saved so the start-up reads these addresses rather than the shipped ones.
            BeeWorksManager.getInstance().save(context)

            // Agreeing to the privacy policy runs the start-up tasks that wait for it.
            AppStartTest.acceptPrivacyPolicy(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            waitUntil { cas.baseUrl() == NlpccsPresenter.getBaseUrl() }
            assertEquals(cas.baseUrl(), NlpccsPresenter.getBaseUrl())

            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // as the download stores them
            NlpccsManger.saveCertAndBid(host, "cert-1", "bid-1")
            NlpccsManger.saveNameAndIDNumber(host, "张三丰", "110101199001011234")
            // With both pairs stored, route starts CtidQrcodeActivity, as the next assert checks.
            NlpccsManger.route(host)
            val next = shadowOf(host).nextStartedActivity
            assertEquals(CtidQrcodeActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(CtidQrcodeActivity::class.java, next).setup()
            // The request is sent once the activity is set up; the wait lets it reach the CAS
            // server.
            waitUntil { cas.received("ctid/bid").isNotEmpty() }
            // Headers are recorded per path, so this checks the sign header of the ctid/bid
            // request itself.
            assertTrue(cas.headers["ctid/bid"]!!.containsKey("sign"))
        } finally {
            BeeWorksManager.getInstance().config.nlpccs.baseUrl = shippedBaseUrl
            BeeWorksManager.getInstance().save(RuntimeEnvironment.getApplication())
            api.stop()
            cas.stop()
        }
    }
}
