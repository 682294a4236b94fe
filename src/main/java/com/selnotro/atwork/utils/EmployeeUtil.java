package com.selnotro.atwork.utils;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.employee.EmployeePropertyRecord;

import java.lang.reflect.Field;

/**
 * An employee's profile fields by the names the org's data schemas give them: a field of the
 * employee itself (its JSON name), or one of the employee's property records.
 */
public class EmployeeUtil {

    private static Field findField(String property) {
        for (Field field : Employee.class.getFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            if (null != name && name.value().equalsIgnoreCase(property)) {
                return field;
            }
        }
        return null;
    }

    public static boolean isEmployeeProperty(String property) {
        return null != findField(property);
    }

    /** The field's value, or null when the employee has no such field. */
    public static Object getEmployeeProperty(String property, Employee employee) {
        Field field = findField(property);
        if (null == field) {
            return null;
        }
        try {
            return field.get(employee);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The employee's record of the property for the schema, or null when it has none. */
    public static EmployeePropertyRecord getPropertyRecord(Employee employee, String property, String schemaId) {
        for (EmployeePropertyRecord record : employee.properties) {
            if (TextUtils.equals(property, record.property) && TextUtils.equals(schemaId, record.id)) {
                return record;
            }
        }
        return null;
    }
}
