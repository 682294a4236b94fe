/*
 * Pins the rule EmployeeFlagHelper uses to decide whether an employee query is limited to enabled
 * employees. A cached answer on the filter wins over everything else. After that, a login employee
 * marked senior in the org gets FALSE, meaning all employees. Next, an org whose senior setting is
 * on follows the filter's enabled field. Any other org gets TRUE. The test sets up the login user,
 * that user's employee records in three orgs and the in-memory org settings map, then checks one
 * case per rule.
 */
package com.selnotro.atwork.chat.avatar;

import android.content.Context;

import com.velbevan.db.service.repository.EmployeeRepository;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.organizationSetting.OrganizationSettings;
import com.selnotro.atwork.infrastructure.model.organizationSetting.SeniorSettings;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.model.EmployeeFilterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/**
 * Whether an employee query asks for enabled employees only: a fixed answer wins; a senior login
 * employee sees all; with the org's senior setting on the filter decides; otherwise only enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeFlagHelperTest {

    /**
     * Each call saves the login user "me" as an employee of the given org, so the helper finds one
     * record per org code the test asks about.
     */
    private static void employee(String orgCode, boolean senior) {
        Employee employee = new Employee();
        employee.userId = "me";
        employee.orgCode = orgCode;
        employee.senior = senior;
        EmployeeRepository.getInstance().saveEmployee(employee);
    }

    @Test
    public void flagFollowsSeniorityAndTheOrgSetting() {
        Context context = RuntimeEnvironment.getApplication();
        // The helper looks up the login user's own employee record, so the login id must match the
        // userId the saved employees carry.
        LoginUserInfo.getInstance().setLoginUserBasic(context, "me", "domain", null, "Me", null, "me");
        employee("plain", false);
        employee("showing", false);
        employee("boss", true);
        OrganizationSettings showing = new OrganizationSettings();
        showing.seniorSettings = new SeniorSettings();
        showing.seniorSettings.showSenior = true;
        // The map is replaced outright, so only "showing" has settings; "plain" and "boss" have no
        // entry and count as having the senior setting off.
        OrganizationSettingsManager.getInstance().organizationSettingsMap = new HashMap<>();
        OrganizationSettingsManager.getInstance().organizationSettingsMap.put("showing", showing);
        EmployeeFilterModel all = new EmployeeFilterModel();
        all.enabled = false;

        // "plain" has the setting off, so the answer is TRUE (enabled only) even though the filter
        // asks for all.
        assertEquals(Boolean.TRUE, EmployeeFlagHelper.resolveEmployeeFlag(context, all, "plain"));
        // With the setting on, the filter decides: enabled false gives FALSE.
        assertEquals(Boolean.FALSE, EmployeeFlagHelper.resolveEmployeeFlag(context, all, "showing"));
        // A fresh filter gives TRUE for the same org, so its enabled field must start out true.
        assertEquals(Boolean.TRUE, EmployeeFlagHelper.resolveEmployeeFlag(context, new EmployeeFilterModel(), "showing"));
        // "me" is senior in "boss", so the answer is FALSE whatever the filter or the org settings
        // say.
        assertEquals(Boolean.FALSE, EmployeeFlagHelper.resolveEmployeeFlag(context, new EmployeeFilterModel(), "boss"));
        // A cached answer is returned as is, so it beats the seniority that gave FALSE on the line
        // above.
        all.cachedResult = Boolean.TRUE;
        assertEquals(Boolean.TRUE, EmployeeFlagHelper.resolveEmployeeFlag(context, all, "boss"));
        // the settings are read again from the preferences by whoever comes next
        OrganizationSettingsManager.getInstance().organizationSettingsMap = null;
    }
}
