/*
 * Registers one AnnotationType entry, keyed by a generated URI-annotation class name and mapped to
 * UriAnnotationGroupA, with false as the flag.
 */
package com.heytap.cdo.component.generated.service;

import com.heytap.cdo.component.common.AnnotationType;
import com.heytap.cdo.component.service.ServiceRegistry;

import uriinit.UriAnnotationGroupA;

public class ServiceInit_8b5a066ea259aae740d5fad667e7eff0 {

	public static void init() {
		ServiceRegistry.register(AnnotationType.class, "com.heytap.cdo.component.generated.UriAnnotationInit_2fc72b2519cbdc21ec8935e7822d4cc", UriAnnotationGroupA.class, false);
	}
}
