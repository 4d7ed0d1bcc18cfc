/*
 * Field marker with a key and a mockFirst flag; kept in class files but not readable by runtime
 * reflection.
 */
package app.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface MockableField {
  boolean mockFirst() default false;
  String key() default "";
}
