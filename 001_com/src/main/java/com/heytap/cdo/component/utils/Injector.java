package com.heytap.cdo.component.utils;

import com.heytap.cdo.component.core.ComponentLog;

import app.router.RouterConstants;

/**
 * Runs the generated injector of an object's class: the class named after it with
 * {@link RouterConstants#INJECTOR_SUFFIX}, whose static inject method fills the object's
 * annotated fields. A class without injector is left as it is.
 */
public class Injector {

    public static void inject(Object object) {
        if (object == null) {
            return;
        }
        String name = object.getClass().getName() + RouterConstants.INJECTOR_SUFFIX;
        try {
            Class<?> injector = Class.forName(name);
            injector.getMethod("inject", object.getClass()).invoke(null, object);
        } catch (ClassNotFoundException e) {
            ComponentLog.info("no injector for %s", object.getClass().getName());
        } catch (Throwable t) {
            ComponentLog.fatal(t);
        }
    }
}
