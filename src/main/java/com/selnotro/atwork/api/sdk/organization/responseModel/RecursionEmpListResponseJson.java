/*
 * Gson-mapped answer whose result key holds infrastructure Employee records, not the tree rows of
 * EmployeesTreeResponseJson; the list starts empty rather than null.
 */
package com.selnotro.atwork.api.sdk.organization.responseModel;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Every employee under a department, its sub-departments included. */
public class RecursionEmpListResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public List<Employee> employees = new ArrayList<>();
}
