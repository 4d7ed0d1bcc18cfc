/*
 * Keeps remote Binder objects in one process-wide instance, keyed by string, and records each key
 * under a group name. registerRemoteTransfer stores a binder once per key and links a death
 * callback that drops that entry again. getBinder looks a binder up, and dumpGroups prints the
 * grouping.
 */
package dispatch;

import android.os.IBinder;
import android.os.RemoteException;

import com.heytap.epona.utils.ExposureCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 保存远程 Binder 并按分组记录，单例实现
 */
public class Dispatcher {

    private static final String TAG = "Dispatcher";

    /**
     * volatile is what makes the double-checked locking in getInstance work: other threads never
     * see a half-built instance.
     */
    private static volatile Dispatcher instance;

    private Map<String, IBinder> binderMap;

    /**
     * Maps each group to its keys in registration order; removeBinder leaves these lists
     * untouched, so a dead key stays listed.
     */
    private Map<String, List<String>> groupMap;

    private Dispatcher() {
        binderMap = new ConcurrentHashMap<>();
        groupMap = new ConcurrentHashMap<>();
    }

    public static Dispatcher getInstance() {
        if (instance == null) {
            synchronized (Dispatcher.class) {
                if (instance == null) {
                    instance = new Dispatcher();
                }
            }
        }
        return instance;
    }

    private void removeBinder(String key) {
        IBinder binder = binderMap.remove(key);
    }

    private void addToGroup(String key, String group) {
        List<String> list = groupMap.get(group);
        if (list == null) {
            list = new ArrayList<>();
            groupMap.put(group, list);
        }
        list.add(key);
    }

    public IBinder getBinder(String key) {
        return binderMap.get(key);
    }

    /**
     * Returns true only when this call stored the binder, including when linkToDeath threw
     * RemoteException; an already-used key keeps its old binder and returns false.
     */
    public boolean registerRemoteTransfer(String key, IBinder binder, String group) {
        boolean registerSuccessful = false;
        try {
            binder.linkToDeath(() -> {
                // Checks identity, so a stale callback never removes a binder that was registered
                // under the same key later.
                if (binderMap.get(key) == binder) {
                    removeBinder(key);
                }
            }, 0);
            if (!binderMap.containsKey(key)) {
                binderMap.put(key, binder);
                addToGroup(key, group);
                registerSuccessful = true;
            }
        } catch (RemoteException e) {
            ExposureCache.error(TAG, e.toString());
            if (!binderMap.containsKey(key)) {
                binderMap.put(key, binder);
                addToGroup(key, group);
                registerSuccessful = true;
            }
        } finally {
            // Reached with the key still absent only when an unchecked exception left the try; the
            // binder is stored before that exception propagates.
            if (!binderMap.containsKey(key)) {
                binderMap.put(key, binder);
                addToGroup(key, group);
            }
        }
        ExposureCache.debug(TAG, "registerRemoteTransfer: registerSuccess:" + registerSuccessful);
        return registerSuccessful;
    }

    public String dumpGroups() {
        return groupMap.toString();
    }
}
