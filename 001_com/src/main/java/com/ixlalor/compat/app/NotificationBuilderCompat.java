/*
 * Applies status-bar settings to a Notification.Builder. Each static method of the nested
 * StatusBarBuilderExtender takes the builder plus one or two values and returns a builder. Routing
 * is decided on every call: on API 29 and up with AshmemSupport.isSupported(), the call goes to
 * NotificationWrapper.BuilderWrapper. On API 29 and up without it, or on exactly API 28 or 26, the
 * method of the same name is found on Notification.Builder by its parameter types and invoked on
 * the given builder. Any other level throws AppException. The class keeps no state of its own.
 */
package com.ixlalor.compat.app;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.app.NotificationWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class NotificationBuilderCompat {
    static public final class StatusBarBuilderExtender {
        /**
         * backColor is passed unchanged as an int. On the reflective route, whatever the builder
         * method returns is cast to Notification.Builder. A call on API 27 reaches neither branch
         * and throws AppException.
         */
        public static Notification.Builder setBackgroundColorOnStatusBar(Notification.Builder notifyBuilder, int backColor) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setBackgroundColorOnStatusBar(notifyBuilder, backColor);
            }else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setBackgroundColorOnStatusBar", int.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, backColor);
                return (Notification.Builder)aObject;
            }else {
                    throw new AppException("not Supported");
            }
        }

        /**
         * The lookup names long.class, so the builder method searched for takes a primitive long,
         * not Long. chronometerBase goes through unchanged on both routes.
         */
        public static Notification.Builder setChronometerBase(Notification.Builder notifyBuilder, long chronometerBase) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setChronometerBase(notifyBuilder, chronometerBase);
            }  else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setChronometerBase", long.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, chronometerBase);
                return (Notification.Builder) aObject;
            } else {
                throw new AppException("not Supported");
            }
        }

        /**
         * The state value is forwarded unchanged as an int on both routes. Nothing here checks its
         * range, so any value reaches the called method.
         */
        public static Notification.Builder setChronometerState(Notification.Builder notifyBuilder, int showChronometerNotificationStatus) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setChronometerState(notifyBuilder, showChronometerNotificationStatus);
            }else  if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setChronometerState", int.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, showChronometerNotificationStatus);
                return (Notification.Builder) aObject;
            }else {
                throw new AppException("not Supported");
            }
        }

        /**
         * This is the one method here that takes two values. The (int, boolean) lookup signature
         * fixes the argument order as icon then show, and the invocation passes them in that
         * order.
         */
        public static Notification.Builder setFlag(Notification.Builder notifyBuilder, int icon, boolean show) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setFlag(notifyBuilder, icon, show);
            }else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O )
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setFlag", int.class, boolean.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, icon, show);
                return (Notification.Builder) aObject;
            }else  {
                    throw new AppException("not Supported");
            }
        }

        /**
         * iconId is handed through untouched. The cast of the reflective result assumes a
         * Notification.Builder, and a null result is simply returned as null.
         */
        public static Notification.Builder setIconOnStatusBar(Notification.Builder notifyBuilder, int iconId) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setIconOnStatusBar(notifyBuilder, iconId);
            }else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setIconOnStatusBar", int.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, iconId);
                return (Notification.Builder)aObject;
            }else {
                throw new AppException("not Supported");
            }
        }

        /**
         * The lookup uses Intent.class to match the declared parameter type. A null pendingIntent
         * is forwarded as it is, with no check here.
         */
        public static Notification.Builder setIntentOnStatusBar(Notification.Builder notifyBuilder, Intent pendingIntent) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setIntentOnStatusBar(notifyBuilder, pendingIntent);
            }  else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setIntentOnStatusBar", Intent.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, pendingIntent);
                return (Notification.Builder)aObject;
            }else {
                throw new AppException("not Supported");
            }
        }

        /**
         * For example, on API 28 the reflective branch runs whatever AshmemSupport reports,
         * because that condition is tested only for API 29 and up.
         */
        public static Notification.Builder setPriorityOnStatusBar(Notification.Builder notifyBuilder, int priority) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >=Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setPriorityOnStatusBar(notifyBuilder, priority);
            } else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setPriorityOnStatusBar", int.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, priority);
                return (Notification.Builder)aObject;
            }  else {
                    throw new AppException("not Supported");
            }
        }

        /**
         * Looks up the builder method by boolean.class and invokes it on notifyBuilder. On API 29
         * and up, the AshmemSupport result alone decides between the wrapper and reflection.
         */
        public static Notification.Builder setShowOnStatusBar(Notification.Builder notifyBuilder, boolean show) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >=Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setShowOnStatusBar(notifyBuilder, show);
            }  else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setShowOnStatusBar", boolean.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, show);
                return (Notification.Builder) aObject;
            } else {
                    throw new AppException("not Supported");
            }
        }

        /**
         * The text argument is an int, and the lookup uses int.class to match. The value is
         * forwarded without conversion.
         */
        public static Notification.Builder setTextOnStatusBar(Notification.Builder notifyBuilder, int text) {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setTextOnStatusBar(notifyBuilder, text);
            } else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O )
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setTextOnStatusBar", int.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, text);
                return (Notification.Builder)aObject;
            } else {
                throw new AppException("not Supported");
            }
        }

        /**
         * On API 29 and up, when the first test fails, isSupported() is called a second time in
         * the next condition. The routing therefore relies on it returning the same answer both
         * times.
         */
        public static Notification.Builder setUsesChronometerOnStatusBar(Notification.Builder notifyBuilder, boolean isTimerNotifaction) {
            int apiLevel = Build.VERSION.SDK_INT;

            if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            {
                return NotificationWrapper.BuilderWrapper.setUsesChronometerOnStatusBar(notifyBuilder, isTimerNotifaction);
            }  else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
            {
                Method m = ReflectMethods.findMethodByParams(Notification.Builder.class, "setUsesChronometerOnStatusBar", boolean.class);
                Object aObject = ReflectMethods.invokeWithArgs(m, notifyBuilder, isTimerNotifaction);
                return (Notification.Builder)aObject;
            } else {
                throw new AppException("not Supported");
            }
        }
    }

}
