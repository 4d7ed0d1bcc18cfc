/*
 * Marks a field with an optional key and a required flag; kept in class files but not visible at
 * runtime.
 */
package app.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface InjectField {
  String key() default "";
  boolean required() default false;
}
