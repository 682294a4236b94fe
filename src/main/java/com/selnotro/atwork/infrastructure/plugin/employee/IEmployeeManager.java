/*
 * Plugin contract with a single lookup, queryEmpInSync, which returns an Employee for a user id
 * and domain id, given a Context.
 */
package com.selnotro.atwork.infrastructure.plugin.employee;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

public interface IEmployeeManager extends WorkplusPlugin {

    Employee queryEmpInSync(Context context, String mUserId, String domainId);
}
