package com.heytap.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Permission level of a bridge class or method. Level 0 is open to every page; a higher level is
 * allowed only for pages whose white-list entry has at least that level (or names the method).
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Permission {
    int value();

    int extra() default -1;

    String description() default "";
}
