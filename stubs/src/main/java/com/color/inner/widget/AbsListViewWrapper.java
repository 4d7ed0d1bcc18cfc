/*
 * Stand-in for the device vendor's framework class com.color.inner.widget.AbsListViewWrapper,
 * which only exists on the vendor's devices. The touch mode is the platform AbsListView's own field;
 * the vendor's spring-back and fling modes do not exist on the platform list: the spring-back
 * ends the list's fling, and the fling mode is kept here per list.
 */
package com.color.inner.widget;

import android.widget.AbsListView;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

public class AbsListViewWrapper {
    private static final Map<AbsListView, Integer> FLING_MODE = new WeakHashMap<>();

    public static int getTouchMode(AbsListView listView) {
        try {
            Field touchMode = AbsListView.class.getDeclaredField("mTouchMode");
            touchMode.setAccessible(true);
            return touchMode.getInt(listView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void oplusStartSpringback(AbsListView listView) {
        listView.fling(0);
    }

    public static synchronized void setOplusFlingMode(AbsListView listView, int mode) {
        FLING_MODE.put(listView, mode);
    }
}
