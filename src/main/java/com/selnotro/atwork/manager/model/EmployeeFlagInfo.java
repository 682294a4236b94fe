package com.selnotro.atwork.manager.model;

/**
 * What an employee query asks for: whether only enabled employees are wanted, and a result fixed
 * beforehand (null lets EmployeeFlagHelper work it out).
 */
public class EmployeeFlagInfo {

    public boolean enabled = true;

    public Boolean cachedResult;
}
