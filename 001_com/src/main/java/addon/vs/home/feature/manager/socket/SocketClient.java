package addon.vs.home.feature.manager.socket;

import app.socket.core.client.message.helper.SocketMessageCoreHelper;

/**
 * The home's message socket: connects the message socket client with the signed-in user's token
 * and closes it when the home goes.
 */
public class SocketClient {
    private static final SocketClient INSTANCE = new SocketClient();

    public static SocketClient getInstance() {
        return INSTANCE;
    }

    public SocketMessageCoreHelper.Client getConnection() {
        return SocketMessageCoreHelper.getClient();
    }

    public void connect(String token) {
        getConnection().connect(token);
    }

    public void disconnect() {
        getConnection().disconnect();
    }
}
