package com.ixlalor.gamespace.feature.toolbox;

import android.content.Context;

import com.ixlalor.gamespace.feature.core.Log2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The device's game performance node: the game's pid is written to it, and it answers one line
 * "gpu cpu fps" (GPU and CPU load in percent, frames per second) for that game. Devices without
 * the node have no data usage tool.
 */
public final class FpsManager {
    private static final String TAG = "FpsManager";

    /**
     * Where the foreground game's pid is written.
     */
    static final String GAME_PID_NODE = "/proc/game_opt/game_pid";
    /**
     * Where the game's "gpu cpu fps" line is read.
     */
    static final String GAME_INFO_NODE = "/proc/game_opt/game_info";

    private FpsManager() {
    }

    public static boolean isFpsSupported(Context context) {
        return new File(GAME_INFO_NODE).exists();
    }

    /**
     * Tells the node which process to measure: the foreground game.
     */
    public static void writePidToSysfs(Context context) {
        int pid = ToolboxUtils.getForegroundAppPid(context);
        try (FileWriter writer = new FileWriter(GAME_PID_NODE)) {
            writer.write(String.valueOf(pid));
        } catch (IOException e) {
            Log2.error(TAG, "writePidToSysfs: " + e);
        }
    }

    /**
     * @return The node's line "gpu cpu fps", or null if it cannot be read.
     */
    public static String readGameInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader(GAME_INFO_NODE))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (IOException e) {
            Log2.error(TAG, "readGameInfo: " + e);
            return null;
        }
    }
}
