package com.heytap.cdo.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as an implementation of the given router interfaces. The generated ServiceInit
 * classes hold the matching {@code ServiceRegistry.register} calls.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface RouterService {

    /**
     * The interfaces the class is registered under.
     */
    Class[] interfaces();

    /**
     * The key of the implementation; empty means the default key.
     */
    String key() default "";

    /**
     * Whether one shared instance is kept for the key.
     */
    boolean singleton() default false;
}
