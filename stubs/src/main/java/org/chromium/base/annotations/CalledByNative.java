/*
 * Stand-in for Chromium's marker annotation org.chromium.base.annotations.CalledByNative, which marks
 * the Java methods that the web engine's native code calls through JNI; it carries no values and no
 * behaviour (no native code runs here).
 */
package org.chromium.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CalledByNative {
}
