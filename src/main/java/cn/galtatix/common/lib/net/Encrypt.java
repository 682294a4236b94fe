package cn.galtatix.common.lib.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service call whose request body is sent encrypted and/or whose response comes back
 * encrypted; the request converters copy both flags onto the Request.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Encrypt {

    boolean isRequest() default false;

    boolean isResponse() default false;
}
