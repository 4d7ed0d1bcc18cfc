package haptic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge to the device's game haptic (shock) engine: the wave chosen for each game, the game
 * scenes the engine knows and the shocks it plays. No haptic engine runs here, so it keeps the
 * waves it is given, answers a game's scenes from them (the JSON map of scene id to wave id that
 * setGameWaveInfo took) and plays nothing.
 */
public class ShockAiBridge {

    public static final ShockAiBridge impl = new ShockAiBridge();

    private final Map<String, String> waveInfos = new HashMap<>();

    public HashMap<String, Integer> queryGameScene(String pkgName) {
        String waveInfo = waveInfos.get(pkgName);
        HashMap<String, Integer> scene = waveInfo == null ? null
                : new Gson().fromJson(waveInfo, new TypeToken<HashMap<String, Integer>>() {
                }.getType());
        return scene == null ? new HashMap<>() : scene;
    }

    public void setGameWaveInfo(String pkgName, String waveInfo) {
        waveInfos.put(pkgName, waveInfo);
    }

    public void triggerShock(int waveId) {
    }
}
