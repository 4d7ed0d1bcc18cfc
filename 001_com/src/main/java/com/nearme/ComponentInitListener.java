package com.nearme;

/**
 * Told of each platform component once it has been set up with the application context.
 */
public interface ComponentInitListener {

    void onComponentInit(IComponent component);
}
