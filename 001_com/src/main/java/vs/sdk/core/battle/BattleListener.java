package vs.sdk.core.battle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The battle messages that the runtime message service (RuntimeMessageService) hands a game
 * screen: the login's answer, entering the room, the players' ready, start, game messages, game
 * over and end, and a player leaving.
 */
public interface BattleListener extends IInterface {

    void onLoginAck(String userInfo) throws RemoteException;

    void onBattleGameStartNotice() throws RemoteException;

    void onBattleEnterAck(int result) throws RemoteException;

    void onBattleLeaveNotice(int result, int resNo) throws RemoteException;

    void onBattleGameReadyNotice(int result, String message) throws RemoteException;

    void onBattleGameOverNotice(int result) throws RemoteException;

    void onBattleGameEndNotice(int result) throws RemoteException;

    void onBattleGameMessageNotice(int result, String message) throws RemoteException;

    /**
     * The listener as the service holds it, a binder in this app's own process.
     */
    abstract class GameBattleListenerStub extends Binder implements BattleListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
