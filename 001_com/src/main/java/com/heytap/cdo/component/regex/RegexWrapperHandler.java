/*
 * Wraps a handler so it takes only requests whose full URI string matches a compiled pattern, and
 * keeps the priority the handler was registered with.
 */
package com.heytap.cdo.component.regex;

import androidx.annotation.NonNull;

import com.heytap.cdo.component.common.HandlerWrapper;
import com.heytap.cdo.component.core.ComponentHandler;
import com.heytap.cdo.component.core.ComponentContext;

import java.util.regex.Pattern;

/**
 * Handler wrapper that only accepts requests whose URI matches a regex.
 */
public class RegexWrapperHandler extends HandlerWrapper {

    private final Pattern pattern;
    private final int priority;

    public RegexWrapperHandler(@NonNull Pattern pattern, int priority, @NonNull ComponentHandler handler) {
        super(handler);
        this.pattern = pattern;
        this.priority = priority;
    }

    @Override
    protected boolean accept(@NonNull ComponentContext context) {
        return matches(context);
    }

    @Override
    protected boolean matches(@NonNull ComponentContext context) {
        return pattern.matcher(context.getUri().toString()).matches();
    }

    public int getPriority() {
        return priority;
    }
    
    @Override
    public String toString() {
        return "RegexWrapperHandler(" + pattern + ")";
    }
}
