/*
 * Static map check; the || short-circuit keeps map.isEmpty() from running on null.
 */
package cn.com.dorrotor.utils;

import java.util.Map;

public class MapUtils {
    /** True for a null or empty map. */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
