package vs.sdk.core.battle.util;

/**
 * The battle game's identity (its id, key and secret joined) that the game hands over at init,
 * kept for the battle layer while the game runs.
 */
public class GameSecretStore {
    private static String gameInfo;

    public static void saveGameInfo(String info) {
        gameInfo = info;
    }

    public static String getGameInfo() {
        return gameInfo;
    }
}
