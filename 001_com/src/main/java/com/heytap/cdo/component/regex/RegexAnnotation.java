package com.heytap.cdo.component.regex;

import com.heytap.cdo.component.components.ComponentAnnotation;

/**
 * Initializer that registers regex handlers on a {@link RegexAnnotationHandler}.
 */
public interface RegexAnnotation extends ComponentAnnotation<RegexAnnotationHandler> {
    /**
     * Receives the handler being bound, so each registration lands directly on it.
     */
    void handle(RegexAnnotationHandler handler);
}
