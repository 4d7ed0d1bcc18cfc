package com.heytap.video.proxycache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hosts the video proxy server: binding it hands the client the ServerMaster binder.
 */
public class ProxyCacheService extends Service {
    private ServerMaster serverMaster;

    @Override
    public void onCreate() {
        super.onCreate();
        serverMaster = new ServerMaster(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serverMaster;
    }
}
