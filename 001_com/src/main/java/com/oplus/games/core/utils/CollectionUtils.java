/*
 * Array search and collection emptiness checks that accept null. contains delegates to indexOf,
 * which uses Objects.equals, so a null target matches a null element.
 */
package com.oplus.games.core.utils;

import java.util.Collection;
import java.util.Objects;

public class CollectionUtils {

    public static <T> boolean contains(T[] arr, T targetValue) {
        return indexOf(arr, targetValue) != -1;
    }

    public static <T> int indexOf(T[] arr, T targetValue) {
        if (arr == null) return -1;
        for (int i = 0; i < arr.length; i++) {
            // The first match wins, so duplicates report the lowest index; a null array or no
            // match gives -1.
            if (Objects.equals(arr[i], targetValue)) return i;
        }
        return -1;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

}
