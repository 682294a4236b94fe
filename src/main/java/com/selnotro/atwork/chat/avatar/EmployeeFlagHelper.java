/*
 * Decides a three-state flag for the login user's employee record in an organization: a cached
 * answer wins, otherwise the employee record and the organization's senior setting decide.
 */
package com.selnotro.atwork.chat.avatar;

import android.content.Context;

import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.EmployeeManager;
import com.selnotro.atwork.manager.model.EmployeeFlagInfo;

public class EmployeeFlagHelper {

    public static Boolean resolveEmployeeFlag(Context context, EmployeeFlagInfo employeeFlagInfo, String organizationId) {
        if (employeeFlagInfo.cachedResult != null) return employeeFlagInfo.cachedResult;

        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        Employee employee = EmployeeManager.getInstance().queryEmpInSync(context, loginUserId, organizationId);
        // Null means undetermined, because no employee record was found for the login user in this
        // organization.
        if (employee == null) return null;
        if (employee.senior) return Boolean.FALSE;
        // The info's enabled value only matters when the organization enables the senior setting;
        // otherwise a non-senior employee gets TRUE.
        if (OrganizationSettingsManager.getInstance().isSeniorEnabled(context, organizationId)) {
            return employeeFlagInfo.enabled ? Boolean.TRUE : Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
