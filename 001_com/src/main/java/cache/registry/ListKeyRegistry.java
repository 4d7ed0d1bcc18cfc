/*
 * Builds bracketed cache keys from an ordered list that starts with a tag and a resolved url, and
 * grows as requesters register. For example, tag "t", url "u" and requester "r" give "[t][u][r]"
 * from key, and "[t][u][r-2]" from indexedKey with index 2.
 */
package cache.registry;

import java.util.ArrayList;
import java.util.List;

public class ListKeyRegistry implements KeyRegistry {

    private final List<String> keys = new ArrayList<>();

    public ListKeyRegistry(String tag, String url) {
        keys.add(tag);
        keys.add(url);
    }

    /**
     * Synchronized on the same lock as register and unregister, so the list cannot change while it
     * is being joined.
     */
    private synchronized StringBuilder joinKeys() {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append("[").append(key).append("]");
        }
        return sb;
    }

    @Override
    public String key(String requester) {
        StringBuilder sb = joinKeys();
        sb.append("[").append(requester).append("]");
        return sb.toString();
    }

    @Override
    public String indexedKey(String requester, int index) {
        StringBuilder sb = joinKeys();
        sb.append("[").append(requester).append("-").append(index).append("]");
        return sb.toString();
    }

    @Override
    public synchronized void register(String requester) {
        // Duplicates are skipped, so each requester appears at most once, and it then becomes part
        // of the prefix of every later key.
        if (!keys.contains(requester)) {
            keys.add(requester);
        }
    }


    @Override
    public synchronized void unregister(String requester) {
        if (keys.contains(requester)) {
            keys.remove(requester);
        }
    }
}
