/*
 * Base Bindable that stores its key and tag in fields, leaving only onChanged for subclasses to
 * supply.
 */
package com.nearme.common.bind;

public abstract class KeyTagBinding<K, V, T> implements Bindable<K, V, T> {
    private K key;
    private T tag;
    
    public KeyTagBinding(K key, T tag) {
        this.key = key;
        setTag(tag);
    }

    @Override
    public void setKey(K key) {
        this.key = key;
    }

    @Override
    public void setTag(T tag) {
        this.tag = tag;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public T getTag() {
        return tag;
    }
}
