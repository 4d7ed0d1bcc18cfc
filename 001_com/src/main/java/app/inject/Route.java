/*
 * Class marker carrying required paths, a description and interceptor classes; class-file
 * retention only, not runtime reflection.
 */
package app.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Route {
  String[] path();
  String desc() default "";
  Class[] interceptors() default{};
}
