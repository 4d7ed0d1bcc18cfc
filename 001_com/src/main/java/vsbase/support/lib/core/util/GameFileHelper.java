package vsbase.support.lib.core.util;

import sdk.lib.core.download.util.DownloadFiles;

/**
 * Where a downloaded game is launched from: the folder its package was unpacked to.
 */
public class GameFileHelper {

    public static String getLaunchUrl(int gameId, String version) {
        return DownloadFiles.getDownloadDir(gameId, version);
    }
}
