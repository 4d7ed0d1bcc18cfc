/*
 * Marker annotation for types with no attributes, kept in class files but not at runtime.
 */
package routing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ModuleMarker {
}
