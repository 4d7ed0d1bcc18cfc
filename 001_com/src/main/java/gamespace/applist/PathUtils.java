package gamespace.applist;

import com.nearme.common.util.AppUtil;

import java.io.File;

/**
 * Where the local copies of the system config lists (sys_gamespace_config.xml,
 * sys_display_opt_config.xml) are kept: the app's files directory, the same place as the other
 * "_local.xml" lists.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * The base directory, ending with a separator, so a file name can be appended directly.
     */
    public static String getBasePath() {
        return AppUtil.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
    }
}
