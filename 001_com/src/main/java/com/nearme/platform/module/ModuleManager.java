package com.nearme.platform.module;

import android.content.Context;

import com.nearme.IComponent;
import com.nearme.platform.Component;

/**
 * The platform's module manager component ({@link Component#COMPONENT_MODULE_MNG}); it keeps the
 * application context it was set up with.
 */
public class ModuleManager implements IComponent {

    private Context context;

    @Override
    public String getComponentName() {
        return Component.COMPONENT_MODULE_MNG;
    }

    @Override
    public void initial(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
        context = null;
    }
}
