package vsroom.support.lib.battle.room;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the instant games' battle room layer, the client of the battle (game) server,
 * which no registry serves and which is not rebuilt here. It keeps the room that the app last
 * left, returned to or reported a result for; no battle server is reached.
 */
public class BattleRoomManager {
    private static final String TAG = "BattleRoomManager";
    private static final BattleRoomManager INSTANCE = new BattleRoomManager();

    private int roomId;
    private int lastCode = -1;

    public static BattleRoomManager getInstance() {
        return INSTANCE;
    }

    /** Leaves the room with the given code (2: the player quit). */
    public void leaveRoom(int code, int roomId) {
        this.roomId = roomId;
        this.lastCode = code;
        Log.i(TAG, "leave room " + roomId + " code " + code);
    }

    /** Takes a battle's result for the room. */
    public void onBattleResult(int status, int roomId) {
        this.roomId = roomId;
        this.lastCode = status;
        Log.i(TAG, "battle result " + status + " in room " + roomId);
    }

    /** Goes back to the room of the game with the given mode. */
    public void backToRoom(Context context, int roomId, int gameId, int mode) {
        this.roomId = roomId;
        this.lastCode = mode;
        Log.i(TAG, "back to room " + roomId + " of game " + gameId + " mode " + mode);
    }

    public int getRoomId() {
        return roomId;
    }

    public int getLastCode() {
        return lastCode;
    }

    /** Enters the room with its key; no battle server answers. */
    public void enterRoom(int roomId, int roomKey) {
        this.roomId = roomId;
        Log.i(TAG, "enter room " + roomId);
    }
}
