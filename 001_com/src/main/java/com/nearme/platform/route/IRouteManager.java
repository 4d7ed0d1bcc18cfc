package com.nearme.platform.route;

/**
 * Calls a method by its route, a URI such as {@code cdo://Host/Ret_method_type_arg}.
 */
public interface IRouteManager {

    /**
     * A method that stands under a route.
     */
    interface RouteMethod {
        Object invoke(Object caller, Object[] args, Object callback);
    }

    /**
     * Puts a method under its route; a later one under the same route replaces it.
     */
    void registerRouteMethod(String uri, RouteMethod method);

    /**
     * Calls the method that stands under the route with the arguments.
     *
     * @return what the method answers, or null when no method stands under the route
     */
    Object invokeRouteMethod(String uri, Object caller, Object[] args, Object callback);
}
