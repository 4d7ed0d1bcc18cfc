package haptic;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge to the device's game haptic (shock) engine: the wave chosen for each game, the game
 * scenes the engine knows and the shocks it plays. No haptic engine runs here, so it keeps the
 * waves it is given, knows no game scene and plays nothing.
 */
public class ShockAiBridge {

    public static final ShockAiBridge impl = new ShockAiBridge();

    private final Map<String, String> waveInfos = new HashMap<>();

    public HashMap<String, Integer> queryGameScene(String pkgName) {
        return new HashMap<>();
    }

    public void setGameWaveInfo(String pkgName, String waveInfo) {
        waveInfos.put(pkgName, waveInfo);
    }

    public void triggerShock(int waveId) {
    }
}
