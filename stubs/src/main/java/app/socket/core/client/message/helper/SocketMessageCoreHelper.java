package app.socket.core.client.message.helper;

import android.util.Log;

/**
 * Stand-in for the instant games' message socket client (the battle/IM server's connection),
 * which no registry serves. The server is named by the system property games.cocos.socket.url
 * (default ws://localhost:8080/cocos/socket); the stand-in keeps the address and token it was
 * asked to connect with and opens no connection.
 */
public class SocketMessageCoreHelper {
    private static final Client CLIENT = new Client();

    public static Client getClient() {
        return CLIENT;
    }

    public static class Client {
        private String token;
        private String address;

        public void connect(String token) {
            this.token = token;
            this.address = System.getProperty("games.cocos.socket.url", "ws://localhost:8080/cocos/socket");
            Log.i("SocketMessageCoreHelper", "connect " + address);
        }

        public void disconnect() {
            Log.i("SocketMessageCoreHelper", "disconnect " + address);
            this.token = null;
        }

        /** Sends a message; with no connection open it is dropped (false). */
        public boolean send(byte[] message) {
            Log.i("SocketMessageCoreHelper", "no connection, message of " + message.length + " bytes dropped");
            return false;
        }

        public String getToken() {
            return token;
        }

        public String getAddress() {
            return address;
        }
    }
}
