/*
 * Caches Employee objects through one shared instance, under a combined key of a user id and an
 * organization code, capped at maxSize / 20 entries. Lookups and removals rebuild the key by
 * joining the two parts with an underscore. That form must match what getCombinedKey produces for
 * cacheEmployee.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.Employee;

import java.util.List;

public class EmployeeCache extends MemoryCache{


    private static EmployeeCache instance = new EmployeeCache();

    private EmployeeCache() {

    }

    public static EmployeeCache getInstance() {
        return instance;
    }


    private LruCache<String, Employee> cache = new LruCache<>(maxSize / 20);

    public Employee getEmployee(String employeeId) {
        return cache.get(employeeId);
    }

    public Employee getEmployeeByCompositeKey(String domainId, String employeeId) {
        // The form getCombinedKey gives: userId_orgCode, the order in which callers pass them.
        return getEmployee(domainId + "_" + employeeId);
    }

    /**
     * This form takes the full combined key, not a bare id.
     */
    public void removeEmployee(String employeeId) {
        cache.remove(employeeId);
    }

    /**
     * Removes the user's employee of that organization.
     */
    public void removeEmployee(String userId, String orgCode) {
        // The user id and organization code become the two parts of the key in that order; user
        // "u1" in organization "o1" removes the entry "u1_o1".
        removeEmployeeByCompositeKey(userId, orgCode);
    }

    public void removeEmployeeByCompositeKey(String domainId, String employeeId) {
        removeEmployee(domainId + "_" + employeeId);
    }

    public void cacheEmployee(Employee employee) {
        // The key comes from the employee itself. A null employee throws here.
        cache.put(employee.getCombinedKey(), employee);
    }

    public void cacheEmployees(List<Employee> employees) {
        for(Employee employee : employees) {
            cacheEmployee(employee);
        }
    }



}
