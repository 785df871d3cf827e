/*
 * Stand-in for the OSET SDK core's collection helper (the SDK core is not served).
 */
package com.kc.openset.util;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
