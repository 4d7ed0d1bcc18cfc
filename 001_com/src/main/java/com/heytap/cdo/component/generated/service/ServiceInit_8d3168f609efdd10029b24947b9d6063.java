/*
 * Registers one AnnotationType entry, keyed by a generated URI-annotation class name and mapped to
 * UriAnnotationGroupB, with false as the flag.
 */
package com.heytap.cdo.component.generated.service;

import com.heytap.cdo.component.common.AnnotationType;
import com.heytap.cdo.component.service.ServiceRegistry;

import uriinit.UriAnnotationGroupB;

public class ServiceInit_8d3168f609efdd10029b24947b9d6063 {

	public static void init() {
		ServiceRegistry.register(AnnotationType.class, "com.heytap.cdo.component.generated.UriAnnotationInit_cd9d3b4305967661425b9c8f7790aa9", UriAnnotationGroupB.class, false);
	}
}
