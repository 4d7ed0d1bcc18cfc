package vs.sdk.core.battle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.cocos.vs.core.SocketMessageBean;

/**
 * What the runtime message service (RuntimeMessageService) offers a game screen (SocketManager)
 * over its binder: the battle listener, the socket's messages, starting another game, points
 * deduction, the gift and recommend states and the game's timing statistics.
 */
public interface GameService extends IInterface {

    void registerBattleListener(BattleListener listener) throws RemoteException;

    void startRuntimeGame(String gameId) throws RemoteException;

    void sendRecommendGameShowPosition(int position) throws RemoteException;

    void pointDeduction(GameRequestTypes.PointDeduction callback, String gameRoomId) throws RemoteException;

    void setGiftMaxId(int num, int giftMaxId) throws RemoteException;

    void sendMessage(SocketMessageBean message) throws RemoteException;

    void saveQzStatistics(String key, String value) throws RemoteException;

    void sendQzStatistics(String key, String value) throws RemoteException;

    boolean isShowHome() throws RemoteException;

    /**
     * The service's side; a client in the same process gets the service's own object back.
     */
    abstract class GameServiceStub extends Binder implements GameService {
        public static final String DESCRIPTOR = "vs.sdk.core.battle.GameService";

        public GameServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GameService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof GameService ? (GameService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
