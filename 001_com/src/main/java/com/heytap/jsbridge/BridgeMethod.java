/*
 * Runtime, inheritable annotation that gives a bridge class or method its permission and thread
 * level in one place.
 */
package com.heytap.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来注解一个桥接方法，此注解可作用于一个类或方法
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface BridgeMethod {

    Permission permission();

    ApiLevel runOn();
}
