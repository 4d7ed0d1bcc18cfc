package function;

import android.os.Build;

import java.util.Locale;

/**
 * Chip platform checks for FunctionHelper.
 */
public class PlatformUtils {

    private PlatformUtils() {
    }

    /**
     * True on MediaTek platforms, whose hardware names start with "mt" (for example mt6893).
     */
    public static boolean isMtk() {
        String hardware = Build.HARDWARE;
        return hardware != null && hardware.toLowerCase(Locale.ROOT).startsWith("mt");
    }
}
