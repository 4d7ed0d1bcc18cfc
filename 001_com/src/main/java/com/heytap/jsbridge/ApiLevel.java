/*
 * Runtime-visible annotation that gives a method or type an integer level; on classes, @Inherited
 * lets subclasses carry it too.
 */
package com.heytap.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * level for a method or class
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface ApiLevel {
    int value();
}
