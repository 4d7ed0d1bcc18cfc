/*
 * Stand-in for the device vendor's framework class com.oplus.app.OPlusAccessControlManager (the
 * vendor's app hiding and encryption service), which only exists on the vendor's devices. Here no
 * vendor OS runs: no app is hidden or encrypted, both switches are off, and observers are kept per
 * type but never called, as nothing changes.
 */
package com.oplus.app;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OPlusAccessControlManager {

    /** User id that stands for the current user. */
    public static final int USER_CURRENT = -2;

    private static final OPlusAccessControlManager INSTANCE = new OPlusAccessControlManager();

    private final Map<String, Set<IOplusAccessControlObserver>> observers = new HashMap<>();

    private OPlusAccessControlManager() {
    }

    public static OPlusAccessControlManager getInstance() {
        return INSTANCE;
    }

    /** Apps of the given type ("type_hide", "type_encrypt") for the user, by package name. */
    public Map<String, Integer> getAccessControlAppsInfo(String type, int userId) {
        return new HashMap<>();
    }

    /** Whether the given type's feature is switched on for the user. */
    public boolean getAccessControlEnabled(String type, int userId) {
        return false;
    }

    public synchronized boolean registerAccessControlObserver(String type, IOplusAccessControlObserver observer) {
        if (observer == null) {
            return false;
        }
        Set<IOplusAccessControlObserver> set = observers.get(type);
        if (set == null) {
            set = new HashSet<>();
            observers.put(type, set);
        }
        return set.add(observer);
    }

    public synchronized boolean unregisterAccessControlObserver(String type, IOplusAccessControlObserver observer) {
        Set<IOplusAccessControlObserver> set = observers.get(type);
        return set != null && observer != null && set.remove(observer);
    }
}
