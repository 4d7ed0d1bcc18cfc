/*
 * Declares an empty marker type, with no methods, for page footer objects.
 */
package com.heytap.global.community.dto.res;

public interface PageFoot {
}
