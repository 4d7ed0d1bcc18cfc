package com.nearme.platform.route;

import android.content.Context;

import com.nearme.IComponent;
import com.nearme.module.util.LogUtil2;
import com.nearme.platform.Component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform's route manager component: keeps the route methods by their URI and calls them.
 */
public class RouteManagerImpl implements IComponent, IRouteManager {

    private static final String TAG = "RouteManager";

    private final Map<String, RouteMethod> routes = new ConcurrentHashMap<>();

    @Override
    public String getComponentName() {
        return Component.COMPONENT_ROUTE_MNG;
    }

    @Override
    public void initial(Context context) {
    }

    @Override
    public void destroy() {
        routes.clear();
    }

    @Override
    public void registerRouteMethod(String uri, RouteMethod method) {
        if (uri != null && method != null) {
            routes.put(uri, method);
        }
    }

    @Override
    public Object invokeRouteMethod(String uri, Object caller, Object[] args, Object callback) {
        RouteMethod method = uri == null ? null : routes.get(uri);
        if (method == null) {
            LogUtil2.debug(TAG, "no route method for " + uri);
            return null;
        }
        return method.invoke(caller, args, callback);
    }
}
