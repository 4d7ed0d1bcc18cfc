/*
 * Stand-in for the account (sign-in) SDK's marker annotation com.platform.usercenter.annotation.a_2
 * (named so in the SDK's shrunk build), which marks the SDK's classes to keep; it carries no
 * values and no behaviour.
 */
package com.platform.usercenter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface a_2 {
}
