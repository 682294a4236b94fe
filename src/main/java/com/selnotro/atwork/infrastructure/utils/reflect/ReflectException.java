/*
 * Unchecked, so Reflect's callers need not declare it; it carries a message or a cause.
 */
package com.selnotro.atwork.infrastructure.utils.reflect;

public class ReflectException extends RuntimeException {

    public ReflectException(String message) {
        super(message);
    }

    public ReflectException(Throwable cause) {
        super(cause);
    }
}
