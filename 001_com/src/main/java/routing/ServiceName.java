/*
 * Class-retained type annotation holding one string value; runtime reflection cannot see it.
 */
package routing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ServiceName {
    String value();
}
