/*
 * Null-tolerant array and list helpers. indexOf scans linearly with Objects.equals, so a null
 * element matches a null value. contains and isEmpty treat a null array or list as holding
 * nothing.
 */
package com.ixlalor.gamespace.utils;

import java.util.List;
import java.util.Objects;

public class ArrayUtils {

    public static <T> boolean contains(T[] arr, T value) {
        return indexOf(arr, value) != -1;
    }

    public static <T> int indexOf(T[] arr, T value) {
        if (arr == null) {
            return -1;
        }
        for (int i = 0; i < arr.length; i++) {
            if (Objects.equals(arr[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() < 1;
    }

}
