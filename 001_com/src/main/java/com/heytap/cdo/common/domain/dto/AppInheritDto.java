package com.heytap.cdo.common.domain.dto;

/**
 * Common base of the app resource payloads (ResourceDto, ResourceBookingDto); it holds no fields,
 * so the subclasses' tags start at 1.
 */
public class AppInheritDto {
}
