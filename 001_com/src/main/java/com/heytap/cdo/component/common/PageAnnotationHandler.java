package com.heytap.cdo.component.common;

import androidx.annotation.NonNull;

import com.heytap.cdo.component.core.ComponentContext;
import com.heytap.cdo.component.core.ComponentHandlerBase;

import app.router.RouterConstants;

/**
 * Handlers for page uris, the uris that start with {@link #PAGE_PREFIX} followed by the page
 * name; other uris pass on.
 */
public class PageAnnotationHandler extends ComponentHandlerBase {

    public static final String SCHEME = RouterConstants.COMPONENT_TAG;

    public static final String HOST = "page";

    public static final String PAGE_PREFIX = SCHEME + "://" + HOST;

    @Override
    protected boolean accept(@NonNull ComponentContext context) {
        return context.getUri().toString().startsWith(PAGE_PREFIX) && super.accept(context);
    }
}
