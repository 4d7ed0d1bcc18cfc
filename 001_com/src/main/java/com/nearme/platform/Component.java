package com.nearme.platform;

import com.nearme.Commponent;

/**
 * The names of common components.
 *
 */
public class Component extends Commponent {

    /**
     * The component name for account service.
     */
    public static final String COMPONENT_ACCOUNT = "account";
    /**
     * The component name for config service.
     */
    public static final String COMPONENT_CONFIG = "config";
    /**
     * Component name for the module manager.
     */
    public static final String COMPONENT_MODULE_MNG = "moduleManager";
    /**
     * Component name for the route manager.
     */
    public static final String COMPONENT_ROUTE_MNG = "routeManager";

    /**
     * The component name for whoops service.
     */
    public static final String COMPONENT_WHOOPS = "whoops";
}
