/*
 * Runtime-retained method annotation describing a bridge method: a required description, optional
 * parameter descriptions and a return description.
 */
package com.heytap.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsApi {
    String desc();

    String[] params() default {};

    String returns() default "";
}
