/*
 * Process-wide holder of the ControlFactory, created lazily through the holder class on the first
 * getInstance. It starts with a factory that returns no-op Empty controls, and setFactory replaces
 * it for later requests only.
 */
package com.nearme.module.ui.uicontrol;

import com.nearme.module.ui.activity.BaseActivity;
import com.nearme.module.ui.fragment.VisibilityAwareFragment;

public class ControlManager {
    private ControlManager() {
    }

    public static class SingletonHolder {
        static ControlManager INSTANCE = new ControlManager();
    }

    public static ControlManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Default factory; every control it hands out does nothing.
     */
    private ControlFactory factory = new ControlFactory() {
        @Override
        public ActivityControl createActivityControl(BaseActivity activity) {
            return new EmptyActivityControl();
        }

        @Override
        public FragmentControl createFragmentControl(VisibilityAwareFragment frag) {
            return new EmptyFragmentControl();
        }
    };

    public ControlFactory getFactory() {
        return factory;
    }

    /**
     * Accepts null; VisibilityAwareFragment then falls back to EmptyFragmentControl on its own.
     */
    public void setFactory(ControlFactory factory) {
        this.factory = factory;
    }
}
