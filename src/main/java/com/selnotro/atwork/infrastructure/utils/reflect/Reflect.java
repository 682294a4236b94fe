/*
 * Holds a class and, after a call, the object that call returned, so calls can be chained: on
 * loads a class with no receiver, and each call wraps its result in a new Reflect.
 */
package com.selnotro.atwork.infrastructure.utils.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Loads a class by name and calls its methods by name; every failure is a ReflectException.
 */
public class Reflect {

    private final Class<?> type;

    private final Object object;

    private Reflect(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static Reflect on(String className) throws ReflectException {
        try {
            return new Reflect(Class.forName(className), null);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public Class<?> type() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    /**
     * Matches on name and argument count only, taking the first public method, inherited ones
     * included, in the order getMethods gives, which is not fixed; wrong argument types or an
     * exception from the method come out as ReflectException.
     */
    public Reflect call(String name, Object... args) throws ReflectException {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    // A static method ignores the receiver, so it works on a Reflect made by on,
                    // whose object is null.
                    Object receiver = Modifier.isStatic(method.getModifiers()) ? null : object;
                    Object result = method.invoke(receiver, args);
                    // A null result keeps the declared return type, so a chained call can still
                    // look up methods.
                    return new Reflect(null == result ? method.getReturnType() : result.getClass(), result);
                } catch (Exception e) {
                    throw new ReflectException(e);
                }
            }
        }
        throw new ReflectException("no method " + name + " in " + type.getName());
    }
}
