/*
 * Calls the email plug-in directly through PluginCalls under the service name used here. The first
 * test stores no login user or employee, so each handled call answers with an error. The second
 * stores a login user, a current org code and an employee with a position in that org. Opening
 * email then sends nothing back, and write requests are told apart by the address they carry.
 */
package com.selnotro.atwork.cordova.plugin.email

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.employee.Position
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.db.service.repository.EmployeeRepository
import com.selnotro.atwork.cordova.plugin.PluginCalls
import org.apache.cordova.PluginResult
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
 * The email plug-in answers a page's call with an error while the user may not use email, and
 * refuses a write request it can't read; the user's employee with a position in the current
 * organization may use it.
 */
@RunWith(RobolectricTestRunner::class)
class EmailCordovaPluginTest {

    private val calls = PluginCalls(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), EmailCordovaPlugin(), "WorkPlus_Email")

    @Test
    fun callsAreRefusedWhileEmailCannotBeUsed() {
        assertTrue(calls.exec("openEmail", "[]"))
        assertTrue(calls.exec("writeEmail", "not json"))
        // An unknown action returns false and adds no result, so only two results are expected.
        assertFalse(calls.exec("sendFax", "[]"))

        assertEquals(2, calls.results.size)
        calls.results.forEach { assertEquals(PluginResult.Status.ERROR.ordinal, it.status) }
        // Only the openEmail answer is checked for code -1; the writeEmail one is checked only for
        // its error status.
        assertTrue(calls.results[0].message.contains("\"code\":-1"))
    }

    @Test
    fun employeeOfTheCurrentOrgMayUseEmail() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        LoginUserInfo.getInstance().setLoginUserBasic(context, "u1", "workplus", "", "Alice", "", "alice")
        AppSettings2.getInstance().setCurrentOrgCode(context, "acme")
        EmployeeRepository.getInstance().saveEmployee(Employee().apply {
            userId = "u1"; domainId = "workplus"; orgCode = "acme"; positions.add(Position().apply { path = "/acme/sales/" })
        })

        calls.exec("openEmail", "[]")
        // Once email is allowed, openEmail answers the page with no result at all.
        assertTrue(calls.results.isEmpty())

        calls.exec("writeEmail", "{\"emails\":\"bob@\"}")
        calls.exec("writeEmail", "{\"emails\":\"bob@example.com\"}")
        // Results keep call order: the address without a domain answers without code 10001, and
        // the complete address answers with it.
        assertEquals(listOf(false, true), calls.results.map { it.message.contains("\"code\":10001") })
        // The first answer carries no message field.
        assertFalse(calls.results[0].message.contains("message"))
    }
}
