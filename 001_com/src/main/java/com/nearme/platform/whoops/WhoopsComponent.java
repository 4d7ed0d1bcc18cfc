package com.nearme.platform.whoops;

import android.content.Context;

import com.nearme.IComponent;
import com.nearme.platform.Component;

/**
 * The platform's whoops component ({@link Component#COMPONENT_WHOOPS}); the platform service
 * destroys it on exit.
 */
public class WhoopsComponent implements IComponent, IWhoopsModuleManager {

    private Context context;

    @Override
    public String getComponentName() {
        return Component.COMPONENT_WHOOPS;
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
