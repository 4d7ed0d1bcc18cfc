/*
 * Listener carrying a key and tag, told when its key's value changes.
 */
package com.nearme.common.bind;

public interface Bindable<K, V, T> {
    void onChanged(K key, V value);
    void setKey(K key);
    K getKey();
    
    void setTag(T tag);
    T getTag();
}
