package game.shock;

import com.oplus.games.mygames.AppResources;

import java.util.HashMap;
import java.util.Map;

/**
 * The resource arrays behind the game scene settings: for each game that supports custom
 * vibration, the array of its scene ids with the array of their names, and the array of the wave
 * ids with the array of their names. A game with no entry has none (null).
 */
public class CalbeVexResources {
    private static final String PKG_SGAME = "com.tencent.tmgp.sgame";

    private final Map<String, ArrayRes> sceneRes = new HashMap<>();
    private final Map<String, ArrayRes> waveRes = new HashMap<>();

    public CalbeVexResources() {
        sceneRes.put(PKG_SGAME, new ArrayRes(AppResources.ResArray.game_shock_sgame_scene_ids,
                AppResources.ResArray.game_shock_sgame_scene_names));
        waveRes.put(PKG_SGAME, new ArrayRes(AppResources.ResArray.game_shock_wave_ids,
                AppResources.ResArray.game_shock_wave_names));
    }

    public ArrayRes getSceneRes(String packageName) {
        return packageName == null ? null : sceneRes.get(packageName);
    }

    public ArrayRes getWaveRes(String packageName) {
        return packageName == null ? null : waveRes.get(packageName);
    }

    /**
     * A pair of parallel arrays: the int array of ids and the string array of their names.
     */
    public static class ArrayRes {
        private final int intArrayId;
        private final int stringArrayId;

        public ArrayRes(int intArrayId, int stringArrayId) {
            this.intArrayId = intArrayId;
            this.stringArrayId = stringArrayId;
        }

        public int getIntArrayId() {
            return intArrayId;
        }

        public int getStringArrayId() {
            return stringArrayId;
        }
    }
}
