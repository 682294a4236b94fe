package cn.galtatix.common.lib.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Checks a request's data before it is built: the data must be there, and a Checkable's fields
 * that are still empty are logged.
 */
public class ObjectChecker {

    /**
     * Data whose fields are looked over by check.
     */
    public interface Checkable {
    }

    public static void check(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("request data is missing");
        }
        if (object instanceof Checkable) {
            for (Field field : object.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(object) == null) {
                        Logger.d("ObjectChecker", object.getClass().getSimpleName() + "." + field.getName() + " is empty");
                    }
                } catch (IllegalAccessException e) {
                    Logger.d("ObjectChecker", e.toString());
                }
            }
        }
    }
}
