package uriinit;

import com.heytap.cdo.component.common.AnnotationType;
import com.heytap.cdo.component.core.ComponentHandlerBase;

/**
 * Generated uri registration group. No route annotation in the sources names a target for this
 * group, so it adds no handler.
 */
public class UriAnnotationGroupC implements AnnotationType {

    @Override
    public void handle(ComponentHandlerBase handler) {
    }
}
