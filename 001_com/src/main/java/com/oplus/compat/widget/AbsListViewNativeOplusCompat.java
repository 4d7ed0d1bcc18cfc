/*
 * Offers ColorOS Q and R routes to an AbsListView's touch mode, springback start and fling mode.
 * The Q springback and fling calls go through reflected methods in a lazily loaded holder; touch
 * mode and the R variants call the wrapper directly.
 */
package com.oplus.compat.widget;

import android.widget.AbsListView;

import com.color.inner.widget.AbsListViewWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectMethod;

/**
 * AbsListView原生兼容ColorOS Q
 */
public class AbsListViewNativeOplusCompat {

    private static class ReflectWrapperInfo {
        static {
            // Class initialization runs this block on first access to the holder, so RefClass.load
            // with AbsListViewWrapper is called before either field is read; no shown code assigns
            // the fields in any other way.
            RefClass.load(ReflectWrapperInfo.class, AbsListViewWrapper.class);
        }

        private static ReflectMethod<Void> setOppoFlingMode;
        private static ReflectMethod<Void> colorStartSpringback;
    }

    public static Object getTouchModeQCompat(AbsListView absListView) {
        return AbsListViewWrapper.getTouchMode(absListView);
    }

    public static void oplusStartSpringbackForQ(AbsListView absListView) {
        // null is passed as the receiver, with the list view as the only argument.
        ReflectWrapperInfo.colorStartSpringback.invoke(null, absListView);
    }

    public static void oplusStartSpringbackRCompat(AbsListView absListView) {
        AbsListViewWrapper.oplusStartSpringback(absListView);
    }

    public static void setOplusFlingModeForQ(AbsListView absListView,int fling_mode) {
        ReflectWrapperInfo.setOppoFlingMode.invoke(null, absListView, fling_mode);
    }

    public static void setOplusFlingModeRCompat(AbsListView absListView,int fling_mode) {
        AbsListViewWrapper.setOplusFlingMode(absListView, fling_mode);
    }


}
