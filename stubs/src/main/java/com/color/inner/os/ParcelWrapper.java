/*
 * Stand-in for the device vendor's framework class com.color.inner.os.ParcelWrapper, which only
 * exists on the vendor's devices. Each call goes to the platform's Parcel.
 */
package com.color.inner.os;

import android.os.Parcel;
import android.util.ArraySet;

public class ParcelWrapper {

    public static ArraySet<? extends Object> readArraySet(Parcel parcel, ClassLoader classLoader) {
        return parcel.readArraySet(classLoader);
    }

    public static String[] readStringArray(Parcel parcel) {
        return parcel.readStringArray();
    }

    public static void writeArraySet(Parcel parcel, ArraySet<? extends Object> arraySet) {
        parcel.writeArraySet(arraySet);
    }
}
