package cache.registry;

/**
 * Create key for registry
 */
public interface KeyRegistry {

    /**
     * @param requester the requester
     * @return a key of current key, the format should like "[key1][key2][requester]"
     */
    String key(String requester);

    /**
     * @param requester the requester
     * @param index     key offset
     * @return a key of current key, the format should like "[key1][key2][requester-index]"
     */
    String indexedKey(String requester, int index);

    /**
     * Add key
     *
     * @param requester the requester
     */
    void register(String requester);

    /**
     * Remove key
     *
     * @param requester the requester
     */
    void unregister(String requester);

}
