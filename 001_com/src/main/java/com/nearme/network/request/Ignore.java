/*
 * Runtime-retained field annotation; GetRequest.generateRequestBody skips fields carrying it when
 * building query parameters.
 */
package com.nearme.network.request;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Ignore {
	
}
