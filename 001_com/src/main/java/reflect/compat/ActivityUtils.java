/*
 * Asks an Activity by reflection whether it is resumed.
 */
package reflect.compat;

import android.app.Activity;

import com.nearme.common.util.ReflectHelp;

public class ActivityUtils {
    public static final boolean isActivityResumed(Activity activity) {
        Object o = ReflectHelp.invoke(activity, "isResumed", new Class<?>[]{
        }, new Object[]{
        });
        if (o != null) {
            return ((Boolean) o).booleanValue();
        }
        // A null reflective result is treated as resumed.
        return true;
    }
}
