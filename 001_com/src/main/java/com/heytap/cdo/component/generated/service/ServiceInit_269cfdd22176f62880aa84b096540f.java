/*
 * Registers one AnnotationType entry, keyed by a generated URI-annotation class name and mapped to
 * UriAnnotationGroupC, with false as the flag.
 */
package com.heytap.cdo.component.generated.service;

import com.heytap.cdo.component.common.AnnotationType;
import com.heytap.cdo.component.service.ServiceRegistry;

import uriinit.UriAnnotationGroupC;

public class ServiceInit_269cfdd22176f62880aa84b096540f {

	public static void init() {
		ServiceRegistry.register(AnnotationType.class, "com.heytap.cdo.component.generated.UriAnnotationInit_fb7a62b34d3429d34c119bb403a22108", UriAnnotationGroupC.class, false);
	}
}
