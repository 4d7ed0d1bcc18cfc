package com.ixlalor.gamespace.feature.core;

import android.app.Application;
import android.content.Context;

/**
 * Interface for application to handle core initialization.
 */
public interface CoreInitializer {

    /** Optional hook that receives the base context; does nothing by default. */
    default void attach(Context context) {}

    /**
     * Used to do core initialization.
     * @param app Application object.
     */
    void onCreate2(Application app);
}
