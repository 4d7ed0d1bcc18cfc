/*
 * Calls the static setPermissions and sync methods of android.os.FileUtils by reflection and
 * unboxes their results. The MODE constants are Unix permission bits, three per class: other in
 * bits 0 to 2, group in 3 to 5 and owner in 6 to 8, so they combine with OR like octal modes. For
 * example, MODE_RWX_OWNER | MODE_R_GROUP | MODE_R_OTHER gives 0x1C0 + 0x20 + 0x4 = 0x1E4, which is
 * octal 0744.
 */
package reflect.compat;

import com.nearme.common.util.ReflectHelp;

import java.io.FileOutputStream;

public class FileUtilsCompat {

    /**
     * Constants used in {@link #setFilePermissions(String, int, int, int)} to specify which
     * changes to apply.
     */
    public static final int MODE_X_OTHER = 0x00001;
    public static final int MODE_W_OTHER = 0x00002;
    public static final int MODE_R_OTHER = 0x00004;
    /**
     * Equals 0x7, octal 07.
     */
    public static final int MODE_RWX_OTHER = MODE_X_OTHER | MODE_W_OTHER | MODE_R_OTHER;
    public static final int MODE_X_GROUP = 0x00008;
    public static final int MODE_W_GROUP = 0x00010;
    public static final int MODE_R_GROUP = 0x00020;
    /**
     * Equals 0x38, octal 070.
     */
    public static final int MODE_RWX_GROUP = MODE_X_GROUP | MODE_W_GROUP | MODE_R_GROUP;
    public static final int MODE_X_OWNER = 0x00040;
    public static final int MODE_W_OWNER = 0x00080;
    public static final int MODE_R_OWNER = 0x00100;
    /**
     * Equals 0x1C0, octal 0700.
     */
    public static final int MODE_RWX_OWNER = MODE_X_OWNER | MODE_W_OWNER | MODE_R_OWNER;

    private static final String FILE_UTILS_CLASS = "android.os.FileUtils";
    private static final String SET_PERMISSIONS = "setPermissions";
    private static final String SYNC = "sync";

    /**
     * The parameter types are listed explicitly so the lookup matches the setPermissions overload
     * that takes String, int, int, int.
     */
    public static int setFilePermissions(String file, int mode, int uid, int gid) {
        Class<?> clz = ReflectHelp.getClassFromName(FILE_UTILS_CLASS);
        Object obj_result = ReflectHelp.invokeStatic(
                clz,
                SET_PERMISSIONS,
                new Class<?>[]{String.class, int.class, int.class, int.class},
                new Object[]{file, mode, uid, gid}
        );
        // The boxed result is unboxed directly, so the caller gets the platform method's int as it
        // is.
        return ((Integer) obj_result).intValue();
    }


    /**
     * Resolves the sync overload that takes a FileOutputStream and returns its boolean result
     * unboxed.
     */
    public static boolean syncStream(FileOutputStream fos) {
        Class<?> clz = ReflectHelp.getClassFromName(FILE_UTILS_CLASS);
        Object obj_result = ReflectHelp.invokeStatic(
                clz,
                SYNC,
                new Class<?>[]{FileOutputStream.class},
                new Object[]{fos}

        );
        return ((Boolean) obj_result).booleanValue();
    }

}
