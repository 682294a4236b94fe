/*
 * Builds one page of the avatar pager adapter inside a bare Robolectric activity and checks it end
 * to end. The page title comes from the employee's organization, and the page shows the user's
 * name and a position as department and title joined by a space. A click on the avatar opens the
 * popup fragment under the account fragment, and the popup's photo-library row starts a pick
 * intent. The listener handed to the adapter supplies that account fragment, so the fragment must
 * be added to the activity before the click.
 */
package com.selnotro.atwork.aboutme.adapter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.employee.Position
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.aboutme.fragment.AvatarPopupFragment
import com.velbevan.newland.workplus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account pages: one per organization, titled by it, showing the positions held there; the
 * avatar offers a new photo, which the account screen asks for.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarPagerAdapterTest {

    @Test
    fun pageShowsTheOrgsPositionsAndItsAvatarAsksForAPhoto() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val account = Fragment()
        // commitNow attaches the account fragment at once, so its child fragment manager is ready
        // to take the popup when the avatar is clicked.
        activity.supportFragmentManager.beginTransaction().add(account, "account").commitNow()
        val employee = Employee().apply {
            orgInfo = Employee.OrgInfo().apply { name = "Acme" }
            positions = arrayListOf(Position().apply { departmentName = "Sales"; name = "Manager" })
        }
        val user = User().apply { name = "Alice" }
        val adapter = AvatarPagerAdapter(object : AvatarPopupFragment.OnPhotographPathListener {
            override fun getCurrentFragment() = account
        }, user, listOf(employee))

        assertEquals("Acme", adapter.getPageTitle(0))
        val page = adapter.instantiateItem(FrameLayout(activity), 0) as View
        assertEquals("Alice", page.findViewById<TextView>(R.id.my_account_info_username).text.toString())
        assertEquals("Sales Manager", page.findViewById<TextView>(R.id.my_account_info_value).text.toString())

        page.findViewById<View>(R.id.my_account_info_avatar_layout).performClick()
        // Idling the main looper lets pending work run, so the popup is in place before it is
        // looked up by the tag "avatar".
        shadowOf(Looper.getMainLooper()).idle()
        val popup = account.childFragmentManager.findFragmentByTag("avatar") as AvatarPopupFragment
        popup.requireView().findViewById<View>(R.id.select_from_photo_libs).performClick()

        // The activity's shadow records the started activity instead of running it, and the PICK
        // action of its intent shows that the photo library was asked for.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
