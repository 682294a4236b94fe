/*
 * Walks the settings screens with Robolectric. open builds a screen and idles the main looper.
 * tapRow lays out the settings list, clicks the row whose name matches a string resource and
 * returns the class the click started. The other tests click a screen's own views, then check both
 * what AppSettings, AppSettings2 or EmailSettings keep and what the screen marks as chosen. A
 * screen opened later reads the kept values back and shows them.
 */
package com.selnotro.atwork.modules.setting

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.component.seekbar.sliding.SlidingSeekBar
import com.selnotro.atwork.component.WorkplusSwitchCompat
import com.selnotro.atwork.infrastructure.shared.AppSettings
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationGroupSettingActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.FaceBioSettingActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.setting.activity.W6sAccountAndSecureSettingActivity
import com.selnotro.atwork.modules.setting.activity.LanguageSettingActivity
import java.time.Duration
import com.selnotro.atwork.infrastructure.shared.EmailSettings
import com.selnotro.atwork.modules.setting.activity.CalendarSettingsActivity
import com.selnotro.atwork.modules.setting.activity.EmailRemindActivity
import com.selnotro.atwork.modules.setting.activity.EmailSettingActivity
import com.selnotro.atwork.modules.setting.activity.DiscussionShieldHelperSettingActivity
import com.selnotro.atwork.modules.setting.activity.TextSizeSettingActivity
import com.selnotro.atwork.modules.setting.activity.W6sGeneralSettingActivity
import com.selnotro.atwork.modules.setting.activity.W6sTopSettingActivity
import com.selnotro.atwork.modules.setting.activity.WebviewFloatActionSettingActivity
import com.velbevan.newland.workplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings pages lead to each other, and what a page sets is kept in the user's settings.
 */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Generic, so each test gets the screen back as its own type.
     */
    private fun <T : FragmentActivity> open(type: Class<T>): T {
        val activity = Robolectric.buildActivity(type).setup().get()
        // Lets the work the screen posted while starting run before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Taps the settings list's row that shows the text and answers the activity it starts. */
    private fun tapRow(activity: FragmentActivity, textRes: Int): String? {
        val rows = activity.requireViewById<RecyclerView>(R.id.rvSettingList)
        // measure(0, 0) asks for an unspecified size, and layout then gives the list 1000 by 2000
        // pixels so it creates its rows. A row below that area is never found.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        val text = activity.getString(textRes)
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i)
            // The row text is compared with the string in the current language, so the row must
            // show that exact text.
            if (text == row.findViewById<TextView>(R.id.tv_common_name).text.toString()) {
                row.performClick()
                // Returns null when the click started nothing, which the callers' equality checks
                // then report.
                return shadowOf(activity).nextStartedActivity?.component?.className
            }
        }
        throw AssertionError("no row $text")
    }

    @Test
    fun topPageLeadsToGeneralAndGeneralToItsPages() {
        val top = open(W6sTopSettingActivity::class.java)
        // Each tapRow takes its started intent off the queue, so the next tap on the same screen
        // is checked on its own.
        assertEquals(W6sGeneralSettingActivity::class.java.name, tapRow(top, R.string.common_general))

        val general = open(W6sGeneralSettingActivity::class.java)
        assertEquals(LanguageSettingActivity::class.java.name, tapRow(general, R.string.language_setting))
        assertEquals(TextSizeSettingActivity::class.java.name, tapRow(general, R.string.text_size))
        assertEquals(WebviewFloatActionSettingActivity::class.java.name, tapRow(general, R.string.webview_float_action_helper))
    }

    @Test
    fun accountAndSecurityLeadsToTheLockAndFaceSettings() {
        val top = open(W6sTopSettingActivity::class.java)
        assertEquals(W6sAccountAndSecureSettingActivity::class.java.name, tapRow(top, R.string.account_and_secure))

        val page = open(W6sAccountAndSecureSettingActivity::class.java)
        assertEquals(BiometricAuthenticationGroupSettingActivity::class.java.name, tapRow(page, R.string.biometric_authentication))

        val biometric = open(BiometricAuthenticationGroupSettingActivity::class.java)
        assertEquals(FaceBioSettingActivity::class.java.name, tapRow(biometric, R.string.face_bio_setting))
    }

    @Test
    fun discussionHelperChoiceIsKeptAndChecked() {
        val page = open(DiscussionShieldHelperSettingActivity::class.java)
        // The helper is off before the click, so the click switches it on.
        assertFalse(AppSettings2.getInstance().isDiscussionShieldHelperOpen(context))

        page.requireViewById<View>(R.id.llOpenDiscussionShieldHelper).performClick()

        assertTrue(AppSettings2.getInstance().isDiscussionShieldHelperOpen(context))
        // The open mark shows and the close mark hides, matching the kept value.
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.ivOpenDiscussionShieldHelper).visibility)
        assertEquals(View.INVISIBLE, page.requireViewById<View>(R.id.ivCloseDiscussionShieldHelper).visibility)
        // a page opened later shows the kept choice
        val again = open(DiscussionShieldHelperSettingActivity::class.java)
        assertEquals(View.VISIBLE, again.requireViewById<View>(R.id.ivOpenDiscussionShieldHelper).visibility)
    }

    @Test
    fun webPageButtonsPositionIsKept() {
        val page = open(WebviewFloatActionSettingActivity::class.java)
        // Before any choice, the close option is marked.
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.iv_close_webview_float_btn).visibility)

        page.requireViewById<View>(R.id.ll_bottom_right_webview_float_btn).performClick()

        // The bottom right choice is kept as its constant, and its mark replaces the close mark.
        assertEquals(AppSettings2.WEBVIEW_FLOAT_ACTION_BOTTOM_RIGHT, AppSettings2.getInstance().getWebviewFloatAction(context))
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.iv_bottom_right_webview_float_btn).visibility)
        assertEquals(View.INVISIBLE, page.requireViewById<View>(R.id.iv_close_webview_float_btn).visibility)
    }

    @Test
    fun chosenLanguageIsSavedAndTheMainScreenRebuilt() {
        val page = open(LanguageSettingActivity::class.java)
        val rows = page.requireViewById<RecyclerView>(R.id.rw_language_setting)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        // The fourth row is the one expected to set English.
        rows.getChildAt(3).performClick()

        page.requireViewById<View>(R.id.title_bar_common_right_text).performClick()
        // Idling 200 ms also runs the delayed work the confirm posted, which starts the main
        // screen from this page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(AppSettings.LANGUAGE_ENGLISH, AppSettings.getLanguageSetting(context))
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun choosingSimplifiedChineseChangesTheTexts() {
        val page = open(LanguageSettingActivity::class.java)
        val rows = page.requireViewById<RecyclerView>(R.id.rw_language_setting)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        // The second row is the Simplified Chinese one.
        assertEquals("简体中文", rows.getChildAt(1).findViewById<TextView>(R.id.tv_switch_language).text.toString())
        rows.getChildAt(1).performClick()

        page.requireViewById<View>(R.id.title_bar_common_right_text).performClick()

        // Checked right after the confirm with no idling: the saved language and the strings of
        // both the application context and the page are switched at once.
        assertEquals(AppSettings.LANGUAGE_SIMPLIFIED_CHINESE, AppSettings.getLanguageSetting(context))
        assertEquals("设置", context.getString(R.string.setting))
        assertEquals("多语言", page.getString(R.string.language_setting))
    }

    @Test
    fun emailSettingsLeadToSwitchesThatAreKept() {
        val hub = open(EmailSettingActivity::class.java)
        hub.requireViewById<View>(R.id.email_remind_layout).performClick()
        // Each click starts its screen, and that intent is taken off the queue before the next
        // click.
        assertEquals(EmailRemindActivity::class.java.name, shadowOf(hub).nextStartedActivity.component?.className)
        hub.requireViewById<View>(R.id.calendar_sync_setting_layout).performClick()
        assertEquals(CalendarSettingsActivity::class.java.name, shadowOf(hub).nextStartedActivity.component?.className)

        val remind = open(EmailRemindActivity::class.java)
        remind.requireViewById<WorkplusSwitchCompat>(R.id.email_push_setting_notice_switch_btn).performClick()
        // One click each leaves remind off here and calendar sync on below.
        assertFalse(EmailSettings.getInstance().isRemindEnabled(context))

        val calendar = open(CalendarSettingsActivity::class.java)
        calendar.requireViewById<WorkplusSwitchCompat>(R.id.calendar_sync_setting_switch_btn).performClick()
        assertTrue(EmailSettings.getInstance().isCalendarSyncEnabled(context))
    }

    @Test
    fun textSizePickedOnTheBarIsSavedByDone() {
        val page = open(TextSizeSettingActivity::class.java)
        val bar = page.requireViewById<SlidingSeekBar>(R.id.textsize_setting_bar)
        // Measuring at exactly 600 by 160 pixels gives the bar a known width for the tap below.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 600, 160)

        // a tap at the bar's right end takes the largest step
        val time = SystemClock.uptimeMillis()
        // x 599 is the bar's last pixel column and y 80 its middle. The down and up events are 50
        // ms apart, making a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 599f, 80f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 599f, 80f, 0))
        // The tap only moves the bar; the stored index keeps its default until Done.
        assertEquals(AppSettings2.DEFAULT_TEXT_SIZE_INDEX, AppSettings2.getInstance().getTextSizeIndex(context))

        page.requireViewById<View>(R.id.title_bar_common_right_text).performClick()

        // Done stores the step of the bar's right end, index 5.
        assertEquals(5, AppSettings2.getInstance().getTextSizeIndex(context))
    }
}
