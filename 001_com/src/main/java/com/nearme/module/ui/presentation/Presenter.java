/*
 * Contract with pause, resume and destroy calls for a presentation object.
 */
package com.nearme.module.ui.presentation;

public interface Presenter {
    void pause();

    void resume();

    void destroy();
}
