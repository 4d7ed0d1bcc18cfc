package com.ixlalor.compat.app;

import android.app.AppOpsManager;
import android.os.Build;

import com.ixlalor.inner.app.AppOpsManagerWrapper;
import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectFields;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppOpsManagerCompat {
    public static int opFirst;
    public static int opSecond;
    public static int opThird;
    public static int opRunInBackground;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            opFirst = 15;
            opSecond = 14;
            opThird = 20;
            opRunInBackground = 63;
        } else {
            opFirst = 15;
            opSecond = 14;
            opThird = 20;
            Field field = ReflectFields.findFieldOfType(AppOpsManager.class, "OP_RUN_IN_BACKGROUND", Integer.TYPE);
            opRunInBackground = ((Integer) ReflectFields.getFieldValue(field, null)).intValue();
        }
    }

    public static List<AppOpsPackageOps> getPackagesForOps(AppOpsManager am, int[] ops) {
        List<AppOpsPackageOps> appOpsPackageOpsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            List<AppOpsManagerWrapper.PackageOpsWrapper> packageOpsWrapperList = (List) AppOpsManagerWrapper.getPackagesForOps(am, ops);
            if (packageOpsWrapperList != null) {
                for (AppOpsManagerWrapper.PackageOpsWrapper item : packageOpsWrapperList) {
                    appOpsPackageOpsList.add(new AppOpsPackageOps(item));
                }
            }
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Method method = ReflectMethods.findMethodByParams(AppOpsManager.class, "getPackagesForOps", int[].class);
            List<Object> packageOpsList = (List) ReflectMethods.invokeWithArgs(method, am, new Object[]{ops});
            if (packageOpsList != null) {
                for (Object item : packageOpsList) {
                    appOpsPackageOpsList.add(new AppOpsPackageOps(item));
                }
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.findMethodByParams(AppOpsManager.class, "getPackagesForOps", int[].class);
            List<Object> packageOpsList = (List) ReflectMethods.invokeWithArgs(method, am, new Object[]{ops});
            if (packageOpsList != null) {
                for (Object item : packageOpsList) {
                    appOpsPackageOpsList.add(new AppOpsPackageOps(item));
                }
            }
        } else {
            throw new AppException("not Supported");
        }
        return appOpsPackageOpsList;
    }

    public static void setMode(AppOpsManager appOpsManager, int code, int uid, String packageName, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            AppOpsManagerWrapper.setMode(appOpsManager, code, uid, packageName, mode);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Method method = ReflectMethods.findMethodByParams(AppOpsManager.class, "setMode", Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE);
            ReflectMethods.invokeWithArgs(method, appOpsManager, Integer.valueOf(code), Integer.valueOf(uid), packageName, Integer.valueOf(mode));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.findMethodByParams(AppOpsManager.class, "setMode", Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE);
            ReflectMethods.invokeWithArgs(method, appOpsManager, Integer.valueOf(code), Integer.valueOf(uid), packageName, Integer.valueOf(mode));
        } else {
            throw new AppException("not Supported");
        }
    }

    public static final class AppOpsOpEntry {
        private AppOpsManagerWrapper.OpEntryWrapper wrapper;
        private Class opEntryClass = ReflectClasses.getInnerClass(AppOpsManager.class, "OpEntry");
        private Object target;

        AppOpsOpEntry(AppOpsManagerWrapper.OpEntryWrapper wrapper) {
            this.wrapper = wrapper;
        }

        AppOpsOpEntry(Object target) {
            this.target = target;
        }

        public int getMode() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                return this.wrapper.getMode();
            }
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                Method method = ReflectMethods.findMethod(this.opEntryClass, "getMode");
                return ((Integer) ReflectMethods.invokeNoArgs(method, this.target)).intValue();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                Method method = ReflectMethods.findMethod(this.opEntryClass, "getMode");
                return ((Integer) ReflectMethods.invokeNoArgs(method, this.target)).intValue();
            } else {
                throw new AppException("not Supported");
            }
        }

        public int getOp() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                return this.wrapper.getOp();
            }
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                Method method = ReflectMethods.findMethod(this.opEntryClass, "getOp");
                return ((Integer) ReflectMethods.invokeNoArgs(method, this.target)).intValue();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                Method method = ReflectMethods.findMethod(this.opEntryClass, "getOp");
                return ((Integer) ReflectMethods.invokeNoArgs(method, this.target)).intValue();
            } else {
                throw new AppException("not Supported");
            }
        }
    }

    public static final class AppOpsPackageOps {
        private Class packageOpsClass = ReflectClasses.getInnerClass(AppOpsManager.class, "PackageOps");
        private AppOpsManagerWrapper.PackageOpsWrapper wrapper;
        private Object target;

        AppOpsPackageOps(AppOpsManagerWrapper.PackageOpsWrapper wrapper) {
            this.wrapper = wrapper;
        }

        AppOpsPackageOps(Object target) {
            this.target = target;
        }

        public List<AppOpsOpEntry> getOpEntries() {
            List list = new ArrayList();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                List<AppOpsManagerWrapper.OpEntryWrapper> opEntryWrapperList = (List) this.wrapper.getOps();
                for (AppOpsManagerWrapper.OpEntryWrapper opEntryWrapper : opEntryWrapperList) {
                    list.add(new AppOpsOpEntry(opEntryWrapper));
                }
            } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                Method method = ReflectMethods.findMethod(this.packageOpsClass, "");
                List<Object> opEntryList = (List) ReflectMethods.invokeNoArgs(method, this.target);
                for (Object item : opEntryList) {
                    list.add(new AppOpsOpEntry(item));
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                Method method = ReflectMethods.findMethod(this.packageOpsClass, "");
                List<Object> opEntryList = (List) ReflectMethods.invokeNoArgs(method, this.target);
                for (Object item : opEntryList) {
                    list.add(new AppOpsOpEntry(item));
                }
            } else {
                throw new AppException("not Supported");
            }
            return list;
        }

        public String getPackageName() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                return this.wrapper.getPackageName();
            }
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                Method method = ReflectMethods.findMethod(this.packageOpsClass, "getPackageName");
                return (String) ReflectMethods.invokeNoArgs(method, this.target);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                Method method = ReflectMethods.findMethod(this.packageOpsClass, "getPackageName");
                return (String) ReflectMethods.invokeNoArgs(method, this.target);
            } else {
                throw new AppException("not Supported");
            }
        }

        public int getUid() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                return this.wrapper.getUid();
            }
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                Method method = ReflectMethods.findMethod(this.packageOpsClass, "getUid");
                return ((Integer) ReflectMethods.invokeNoArgs(method, this.target)).intValue();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                Method method = ReflectMethods.findMethod(this.packageOpsClass, "getUid");
                return ((Integer) ReflectMethods.invokeNoArgs(method, this.target)).intValue();
            } else {
                throw new AppException("not Supported");
            }
        }
    }
}
