/*
 * Loads regex-routed child handlers lazily, then dispatches through them. On the first dispatch,
 * the once-task calls bindAnnotation, which has ComponentBinder apply the RegexAnnotation
 * registrations to this handler. Those registrations call registerPattern, which adds each target
 * wrapped in a RegexWrapperHandler at its priority.
 */
package com.heytap.cdo.component.regex;

import androidx.annotation.NonNull;

import com.heytap.cdo.component.components.ComponentBinder;
import com.heytap.cdo.component.components.ComponentHandlerFactory;
import com.heytap.cdo.component.core.ComponentHandlerBase;
import com.heytap.cdo.component.core.ComponentLog;
import com.heytap.cdo.component.core.ComponentCallback;
import com.heytap.cdo.component.core.ComponentHandler;
import com.heytap.cdo.component.core.ComponentFilter;
import com.heytap.cdo.component.core.ComponentContext;
import com.heytap.cdo.component.utils.OnceTask;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Dispatch handler whose children are loaded from {@link RegexAnnotation} registrations.
 */
public class RegexAnnotationHandler extends ComponentHandlerBase {

    private final OnceTask task = new OnceTask("RegexAnnotationHandler") {
        @Override
        protected void execute() {
            bindAnnotation();
        }
    };

    /**
     * Returns null both for a null regex and for one that fails to compile, logging the syntax
     * error first, so registerPattern skips that entry instead of throwing.
     */
    private Pattern compilePattern(String regex) {
        try {
            if (regex != null) {
                return Pattern.compile(regex);
            } else {
                return null;
            }
        } catch (PatternSyntaxException e) {
            ComponentLog.error(e);
            return null;
        }
    }

    @Override
    public void dispatch(@NonNull ComponentContext context, @NonNull ComponentCallback callback) {
        // Binding must come before super.dispatch walks the children; otherwise the first request
        // could be routed before any annotated handlers were added.
        task.ensureStarted();
        super.dispatch(context, callback);
    }


    protected void bindAnnotation() {
        ComponentBinder.bind(this, RegexAnnotation.class);
    }

    public void runTask() {
        task.run();
    }


    public void registerPattern(
            String regex, Object annotated, boolean start, int priority, ComponentFilter... filters) {
        Pattern pattern = compilePattern(regex);
        if (pattern != null) {
            ComponentHandler basic = ComponentHandlerFactory.create(annotated, start, filters);
            // If the factory returns null, the registration is dropped without any log.
            if (basic != null) {
                RegexWrapperHandler handler = new RegexWrapperHandler(pattern, priority, basic);
                addHandler(handler, priority);
            }
        }
    }
    
    @Override
    public String toString() {
        return "RegexAnnotationHandler";
    }
}
