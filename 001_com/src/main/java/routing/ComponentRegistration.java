/*
 * Class-retained type annotation naming a component, with an IPC flag defaulting to false; runtime
 * reflection cannot see it.
 */
package routing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ComponentRegistration {
    String componentName();
    boolean needIPC() default false;
}
