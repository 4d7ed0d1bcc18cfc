/*
 * Array search and a raw-List emptiness check that accept null. contains delegates to indexOf, and
 * Objects.equals lets a null target match a null element.
 */
package com.oplus.games.core.utils;

import java.util.List;
import java.util.Objects;

public class CollectionUtils2 {

    public static <T> boolean contains(T[] arr, T targetValue) {
        return indexOf(arr, targetValue) != -1;
    }

    public static <T> int indexOf(T[] arr, T targetValue) {
        if (arr == null) return -1;
        for (int i = 0; i < arr.length; i++) {
            if (Objects.equals(arr[i], targetValue)) return i;
        }
        return -1;
    }

    public static boolean isEmpty(List list) {
        // Null and size zero both count as empty.
        return list == null || list.size() < 1;
    }
}
