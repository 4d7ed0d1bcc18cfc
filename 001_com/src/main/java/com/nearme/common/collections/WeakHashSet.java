/*
 * Set whose elements are the keys of a WeakHashMap, each mapped to one shared marker object.
 * Elements vanish once nothing else holds them strongly, so size and contents can shrink between
 * calls without any remove.
 */
package com.nearme.common.collections;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakHashSet<E> extends AbstractSet<E> implements Set<E> {
    // Object used as the value of every map entry
    private static final Object PRESENT = new Object();
    
    
    // key is the entry, value is a dummy
    private WeakHashMap<E, Object> map;
    
    public WeakHashSet() {
        map = new WeakHashMap<E, Object>();
    }
    
    public WeakHashSet(int capacity) {
        map = new WeakHashMap<E, Object>(capacity);
    }

    public WeakHashSet(int capacity, float loadFactor) {
        map = new WeakHashMap<E, Object>(capacity, loadFactor);
    }

    public WeakHashSet(Collection<? extends E> collection) {
        // Sizes the map so the copied elements fit under the 0.75 load factor. For example, 30
        // elements give 30/0.75 + 1 = 41, and small collections get at least 16.
        map = new WeakHashMap<E, Object>(Math.max( (int) (collection.size()/.75f) + 1, 16));
        addAll(collection);
    }

    @Override
    public boolean add(E object) {
        // True only when the element had no mapping before.
        return map.put(object, PRESENT) == null;
    }
    
    @Override
    public void clear() {
        map.clear();
    }
    
    @Override
    public boolean contains(Object object) {
        return map.containsKey(object);
    }
    
    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }
    
    @Override
    public Iterator<E> iterator() {
        Iterator<E> iter = map.keySet().iterator();
        return iter;
    }
    
    @Override
    public boolean remove(Object object) {
        // True only when the element was present, since every stored value is PRESENT.
        return map.remove(object)==PRESENT;
    }
    
    @Override
    public int size() {
        return map.size();
    }
}
