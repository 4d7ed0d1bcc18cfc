package com.oplus.nearx.cloudconfig.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A cloud config service interface: the config code it reads and the config's type (1 entries, 2 a file). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Config {

    String configCode();

    int type() default 1;
}
