/*
 * Marks a class with an optional key, the interfaces it provides, a singleton flag (default true)
 * and a mockSilently flag; class-file retention only.
 */
package app.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Injectable {
  String key() default "";
  Class[] interfaces() default{};
  boolean singleton() default true;
  boolean mockSilently() default false;
}
