/*
 * Fetches, checks and clears per-package identifiers on a notification manager in two ways. The
 * ForQ methods reflectively build a fresh manager instance on every call and invoke its openid
 * members with a package, uid and id-type string. The ForCompat methods instead use one manager
 * created at class load, which exists only if VersionUtils.isR() held then.
 */
package com.oplus.compat.id.impl;

import android.app.OplusNotificationManager;
import android.os.RemoteException;

import com.oplus.compat.utils.VersionUtils;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectConstructor;
import com.oplus.utils.reflect.ReflectMethod;

public class IdProviderImplNativeOplusCompat {

    /**
     * Set once when the class loads; if it is null, the ForCompat methods throw a
     * NullPointerException.
     */
    private static OplusNotificationManager mOplusNotificationManager = getInstance();

    private static OplusNotificationManager getInstance() {
        if (VersionUtils.isR()) {
            return new OplusNotificationManager();
        } else {
            return null;
        }
    }

    // Fields are bound by name to members of the target class
    private static class ReflectInfo {
        public static ReflectMethod<String> getOpenid;
        public static ReflectMethod<Boolean> checkGetOpenid;
        public static ReflectMethod<Void> clearOpenid;
        public static ReflectConstructor<Object> constructor;
        static {
            RefClass.load(ReflectInfo.class, "android.app.ColorNotificationManager");
        }
    }

    /**
     * Returns the openid getter's member name as a plain string, the same name the ForQ getters
     * invoke.
     */
    public static Object getStdIdActionNameCompat() {
        return "getOpenid";
    }

    public static Object clearStdIdActionNameCompat() {
        return "clearOpenid";
    }

    public static Object checkGetAPIDForQ(String packageName, int callingUid) {
        // A new instance is built per call, so no manager state is shared between calls; the
        // trailing tag selects which identifier is checked.
        Object oplusNotificationManager = ReflectInfo.constructor.newInstance();
        return ReflectInfo.checkGetOpenid.call(oplusNotificationManager, packageName, callingUid, "APID");
    }

    public static Object checkGetGUIDForQ(String packageName, int callingUid) {
        Object oplusNotificationManager = ReflectInfo.constructor.newInstance();
        return ReflectInfo.checkGetOpenid.call(oplusNotificationManager, packageName, callingUid, "GUID");
    }

    public static Object getGUIDForQ(String packageName, int callingUid) {
        Object oplusNotificationManager = ReflectInfo.constructor.newInstance();
        return ReflectInfo.getOpenid.call(oplusNotificationManager, packageName, callingUid, "GUID");
    }

    public static Object getAUIDForQ(String packageName, int callingUid) {
        Object oplusNotificationManager = ReflectInfo.constructor.newInstance();
        return ReflectInfo.getOpenid.call(oplusNotificationManager, packageName, callingUid, "AUID");
    }

    public static Object getDUIDForQ(String packageName, int callingUid) {
        Object oplusNotificationManager = ReflectInfo.constructor.newInstance();
        return ReflectInfo.getOpenid.call(oplusNotificationManager, packageName, callingUid, "DUID");
    }

    public static Object getOUIDForQ(String packageName, int callingUid) {
        Object oplusNotificationManager = ReflectInfo.constructor.newInstance();
        return ReflectInfo.getOpenid.call(oplusNotificationManager, packageName, callingUid, "OUID");
    }

    public static Object clearStdIdForQ(String packageName, int callingUid, String id) {
        Object oplusNotificationManager = ReflectInfo.constructor.newInstance();
        ReflectInfo.clearOpenid.call(oplusNotificationManager, packageName, callingUid, id);
        // Returns the package name concatenated with the uid, not a result of the clear call; for
        // example "com.example" and 10123 give "com.example10123".
        return packageName + callingUid;
    }

    /**
     * The id type comes from the caller, and the parameter order differs from the call: id
     * precedes callingUid here but is passed last to getOpenid.
     */
    public static Object getStdIdForQ(String packageName, String id, int callingUid) {
        Object oplusNotificationManager = ReflectInfo.constructor.newInstance();
        return ReflectInfo.getOpenid.call(oplusNotificationManager, packageName, callingUid, id);
    }

    public static Object getIdForCompat(String pkg, int userId, String id) throws RemoteException {
        return mOplusNotificationManager.getOpenid(pkg, userId, id);
    }

    public static Object clearStdIdForCompat(String pkg, int userId, String id) throws RemoteException {
        mOplusNotificationManager.clearOpenid(pkg, userId, id);
        // Returns the same kind of concatenation as clearStdIdForQ, built from the user id instead
        // of the uid.
        return pkg + userId;
    }
}
