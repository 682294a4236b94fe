package com.selnotro.atwork.manager.model;

/**
 * The filter of an employee list query: the flags, and whether the list is only read (editable
 * employees are not asked for).
 */
public class EmployeeFilterModel extends EmployeeFlagInfo {

    public boolean readOnly;
}
