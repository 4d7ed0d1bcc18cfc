/*
 * Passes ArraySet and String-array Parcel reads and writes straight through to ParcelWrapper,
 * returning read results as Object.
 */
package com.oplus.compat.os;

import annotation.RequiresApi;

import android.os.Build;
import android.os.Parcel;
import android.util.ArraySet;

public class ParcelNativeOplusCompat {
    /**
     * The class loader is handed on unchanged for reading the set's elements.
     */
    public static Object readArraySetCompat(Parcel parcel, ClassLoader classLoader) {
        return com.color.inner.os.ParcelWrapper.readArraySet(parcel, classLoader);
    }

    public static Object readStringArrayCompat(Parcel parcel) {
        return com.color.inner.os.ParcelWrapper.readStringArray(parcel);
    }

    /**
     * Marked for API level M, where android.util.ArraySet became public.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void writeArraySetCompat(Parcel parcel, ArraySet<? extends Object> arraySet) {
        com.color.inner.os.ParcelWrapper.writeArraySet(parcel, arraySet);
    }
}
