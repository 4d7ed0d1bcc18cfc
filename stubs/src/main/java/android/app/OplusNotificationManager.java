/*
 * Stand-in for the device vendor's framework class android.app.OplusNotificationManager, which
 * only exists in the vendor's framework. Its open ids (one per package, user and kind: OUID, DUID,
 * GUID, APID, AUID) are made here as random UUIDs when first asked for and kept until cleared.
 */
package android.app;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OplusNotificationManager {
    private static final Map<String, String> OPEN_IDS = new HashMap<>();

    public String getOpenid(String pkg, int userId, String type) throws RemoteException {
        synchronized (OPEN_IDS) {
            String key = pkg + "/" + userId + "/" + type;
            String id = OPEN_IDS.get(key);
            if (id == null) {
                id = UUID.randomUUID().toString();
                OPEN_IDS.put(key, id);
            }
            return id;
        }
    }

    public void clearOpenid(String pkg, int userId, String type) throws RemoteException {
        synchronized (OPEN_IDS) {
            OPEN_IDS.remove(pkg + "/" + userId + "/" + type);
        }
    }
}
