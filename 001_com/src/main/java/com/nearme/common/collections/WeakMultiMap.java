/*
 * Multimap with keys held strongly in a HashMap and each key's values held weakly as keys of a
 * WeakHashMap. Values drop out once unreachable elsewhere. A key stays until removeKey or clear
 * even when all its values are gone, and size counts such keys.
 */
package com.nearme.common.collections;

import java.util.Collection;
import java.util.HashMap;
import java.util.WeakHashMap;

/*
 * Map from Key to values (collection)
 * 
 * Values are in WeakHashMap
 */
public class WeakMultiMap<K,V> {
    private HashMap<K,WeakHashMap<V,Object>> map;
    
    public WeakMultiMap() {
        map = new HashMap<K, WeakHashMap<V,Object>>();
    }
    
    public WeakMultiMap(int initSize) {
        map = new HashMap<K, WeakHashMap<V,Object>>(initSize);
    }
    
    public void clear() {
        map.clear();
    }
    
    /**
     * Returns a live key-set view of the weak value map, not a copy, or null for a key never put.
     */
    public Collection<V> getValues(K key) {
        WeakHashMap<V,Object> vs = map.get(key);
        if(vs==null)
            return null;
        return vs.keySet();
    }
    
    public Collection<K> getKeys() {
        return map.keySet();
    }
    
    /**
     * Null values are ignored; the map itself serves as the dummy value, and repeated puts of one
     * value keep a single entry.
     */
    public void put(K key, V value) {
        if(value==null)
            return;
        
        WeakHashMap<V,Object> vs = map.get(key);
        if(vs==null) {
            vs = new WeakHashMap<V, Object>();
            map.put(key, vs);
        }
        vs.put(value, this);
    }
    
    public void removeKey(K key) {
        map.remove(key);
    }
    
    public void removeValue(K key, V value) {
        WeakHashMap<V,Object> vs = map.get(key);
        if(vs != null) {
            vs.remove(value);
        }
    }
    
    public int size() {
        return map.size();
    }
    
    /**
     * Counts only values not yet collected; zero for an unknown key.
     */
    public int countValues(K key) {
        WeakHashMap<V,Object> vs = map.get(key);
        if(vs != null) {
            return vs.size();
        } else {
            return 0;
        }
    }
}
