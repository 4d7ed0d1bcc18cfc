/*
 * Calls the static newHashMap of a class looked up by name and casts the result to HashMap<String,
 * Object>.
 */
package reflect.compat;

import com.nearme.common.util.ReflectHelp;

import java.util.HashMap;

public class MapsCompat {
    private static final String CLASS_NAME = "com.google.android.collect.Maps";
    private static final String METHOD_NAME = "newHashMap";
    public static final HashMap<String, Object> newHashMap() {
        Object obj_result = ReflectHelp.invokeStatic(ReflectHelp.getClassFromName(CLASS_NAME), METHOD_NAME, null, null);
        // The cast is unchecked, and a null result passes through as null.
        return (HashMap<String, Object>)obj_result;
    }
}
