package com.heytap.cdo.component.components;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.cdo.component.activity.ClassActivityHandler;
import com.heytap.cdo.component.activity.ClassNameActivityHandler;
import com.heytap.cdo.component.core.ComponentCallback;
import com.heytap.cdo.component.core.ComponentContext;
import com.heytap.cdo.component.core.ComponentFilter;
import com.heytap.cdo.component.core.ComponentHandler;
import com.heytap.cdo.component.core.ComponentLog;
import com.heytap.cdo.component.core.ComponentResult;

/**
 * Turns a registration target into a handler: a handler as it is, a handler class through its
 * no-argument constructor, an activity class or activity class name into a handler that starts
 * it.
 */
public class ComponentHandlerFactory {

    /**
     * Request field that marks a request coming from outside the app.
     */
    public static final String FIELD_FROM_EXTERNAL = "com.heytap.cdo.component.from_external";

    /**
     * Refuses the requests marked as coming from outside the app.
     */
    private static final ComponentFilter NOT_EXPORTED = new ComponentFilter() {
        @Override
        public void intercept(@NonNull ComponentContext context, @NonNull ComponentCallback callback) {
            if (context.getField(Boolean.class, FIELD_FROM_EXTERNAL, false)) {
                callback.onComplete(ComponentResult.CODE_BAD_REQUEST);
            } else {
                callback.onNext();
            }
        }
    };

    /**
     * Returns null for a target of any other kind.
     *
     * @param exported whether requests from outside the app may reach the target
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static ComponentHandler create(Object target, boolean exported, ComponentFilter... filters) {
        ComponentHandler handler = null;
        try {
            if (target instanceof ComponentHandler) {
                handler = (ComponentHandler) target;
            } else if (target instanceof String) {
                if (!TextUtils.isEmpty((String) target)) {
                    handler = new ClassNameActivityHandler((String) target);
                }
            } else if (target instanceof Class) {
                Class<?> clazz = (Class<?>) target;
                if (Activity.class.isAssignableFrom(clazz)) {
                    handler = new ClassActivityHandler((Class<? extends Activity>) clazz);
                } else if (ComponentHandler.class.isAssignableFrom(clazz)) {
                    handler = (ComponentHandler) clazz.newInstance();
                }
            }
        } catch (Exception e) {
            ComponentLog.fatal(e);
            return null;
        }
        if (handler != null) {
            handler.addFilters(filters);
            if (!exported) {
                handler.addFilters(NOT_EXPORTED);
            }
        }
        return handler;
    }
}
