package sdk.lib.core.download.util;

import java.io.File;

import sdk.vs.base.core.SdkCore;

/**
 * Where a game's package goes: the app's files folder, "cocos_games/<gameId>/<version>".
 */
public class DownloadFiles {

    public static String getDownloadDir(int gameId, String version) {
        return SdkCore.getContext().getFilesDir() + File.separator + "cocos_games"
                + File.separator + gameId + File.separator + version;
    }

    public static boolean createDir(int gameId, String version) {
        File dir = new File(getDownloadDir(gameId, version));
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
