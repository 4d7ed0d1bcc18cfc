/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.AppOpsManagerWrapper
 * (app-op modes per package), which only exists on the vendor's devices. Here the modes set
 * through setMode are kept in memory for the process, and getPackagesForOps reports them.
 */
package com.ixlalor.inner.app;

import android.app.AppOpsManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppOpsManagerWrapper {

    /** uid + package name -> (op -> mode) */
    private static final Map<String, PackageOpsWrapper> PACKAGES = new LinkedHashMap<>();

    public static synchronized void setMode(AppOpsManager appOpsManager, int code, int uid,
            String packageName, int mode) {
        String key = uid + ":" + packageName;
        PackageOpsWrapper pkg = PACKAGES.get(key);
        if (pkg == null) {
            pkg = new PackageOpsWrapper(packageName, uid);
            PACKAGES.put(key, pkg);
        }
        pkg.modes.put(code, mode);
    }

    /** The packages with a mode set for one of the ops, each with those ops' entries. */
    public static synchronized List<PackageOpsWrapper> getPackagesForOps(AppOpsManager am, int[] ops) {
        List<PackageOpsWrapper> result = new ArrayList<>();
        for (PackageOpsWrapper pkg : PACKAGES.values()) {
            PackageOpsWrapper matched = new PackageOpsWrapper(pkg.packageName, pkg.uid);
            for (int op : ops) {
                Integer mode = pkg.modes.get(op);
                if (mode != null) {
                    matched.modes.put(op, mode);
                }
            }
            if (!matched.modes.isEmpty()) {
                result.add(matched);
            }
        }
        return result;
    }

    public static class PackageOpsWrapper {
        private final String packageName;
        private final int uid;
        private final Map<Integer, Integer> modes = new LinkedHashMap<>();

        PackageOpsWrapper(String packageName, int uid) {
            this.packageName = packageName;
            this.uid = uid;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getUid() {
            return uid;
        }

        public List<OpEntryWrapper> getOps() {
            List<OpEntryWrapper> entries = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : modes.entrySet()) {
                entries.add(new OpEntryWrapper(e.getKey(), e.getValue()));
            }
            return entries;
        }
    }

    public static class OpEntryWrapper {
        private final int op;
        private final int mode;

        OpEntryWrapper(int op, int mode) {
            this.op = op;
            this.mode = mode;
        }

        public int getOp() {
            return op;
        }

        public int getMode() {
            return mode;
        }
    }
}
