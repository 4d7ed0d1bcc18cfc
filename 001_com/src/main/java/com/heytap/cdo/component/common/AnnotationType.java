package com.heytap.cdo.component.common;

import com.heytap.cdo.component.components.ComponentAnnotation;
import com.heytap.cdo.component.core.ComponentHandlerBase;

/**
 * A generated uri registration group; the default root handler hands itself to every group on
 * its first request, and the group adds its uri handlers to it.
 */
public interface AnnotationType extends ComponentAnnotation<ComponentHandlerBase> {

    @Override
    void handle(ComponentHandlerBase handler);
}
