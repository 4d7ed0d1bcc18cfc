package com.oplus.compat.utils.util;

import android.content.Context;

import com.oplus.epona.Epona;

import app.annotation.MethodAnnotation;

public class AdapterHelper {
    /***
     * Initialize the module,
     * before calling any interface
     * please call init function
     * @param appContext the context from Application
     */
    public static void init(Context appContext) {
        // Compat mapping is set up before the retry handler, so both are ready before any other
        // interface is called.
        initCompat(appContext);
        Epona.init(appContext);
    }

    @MethodAnnotation
    private static void initCompat(Context appContext) {
        // Only delegates; kept apart so the annotation applies to this step alone.
        AdapterHelperOplusCompat.initCompat(appContext);
    }
}
