package cache;

/**
 * The store that the web view's resource cache keeps its pages and files in.
 */
public interface WebCache {

    <K, V> V get(K key);

    <K, V> void put(K key, V val);

    <K> void put(K key, K val, int time_interval);

    <K> void remove(K key);
}
