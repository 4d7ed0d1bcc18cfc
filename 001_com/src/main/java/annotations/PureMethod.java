/*
 * Marks a method with a purity flag, false by default, and an optional string value; both are kept
 * in class files but are not readable at runtime.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface PureMethod {

    boolean pure() default false; // 标识方法是否为纯函数

    String value() default "";
}
