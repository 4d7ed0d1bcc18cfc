package com.ixlalor.gamespace.feature.toolbox;

/**
 * Told of the stages of a {@link WindowFragmentHost}: made, shown, hidden and removed.
 */
public interface WindowHostListener {

    void onHostCreated(WindowFragmentHost host);

    void onHostResumed(WindowFragmentHost host);

    void onHostPaused(WindowFragmentHost host);

    void onHostDestroyed(WindowFragmentHost host);
}
