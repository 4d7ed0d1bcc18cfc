/*
 * Reads ApplicationInfo's installLocation field by reflection and unboxes it directly, with no
 * fallback.
 */
package reflect.compat;

import android.content.pm.ApplicationInfo;

import com.nearme.common.util.ReflectHelp;

public class ApplicationInfoUtils {
    public static int getInstallLocation(ApplicationInfo applicationInfo) {
        Object obj_installLocation = ReflectHelp.getFieldValue(applicationInfo, "installLocation");

        return ((Integer) obj_installLocation).intValue();
    }
}
