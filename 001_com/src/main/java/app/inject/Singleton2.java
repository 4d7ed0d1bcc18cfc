/*
 * Class marker listing interfaces and a singleton flag that defaults to true; retained only in
 * class files.
 */
package app.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Singleton2 {
  Class[] interfaces() default{};
  boolean singleton() default true;
}
