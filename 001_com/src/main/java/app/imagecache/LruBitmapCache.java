package app.imagecache;

import android.graphics.Bitmap;

import app.cache.BitmapCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Size-bounded bitmap cache measured in bytes, with keys that eviction skips until unprotected
 * entries run out.
 */
public class LruBitmapCache implements BitmapCache {

    private final int maxSize;
    /**
     * Running total of bytes held; every put, remove and eviction must keep it in step with the
     * map.
     */
    private int size;
    private final LinkedHashMap<String, Bitmap> map;
    private final ArrayList<String> protectedKeys;

    public LruBitmapCache(int maxSize) {
        if (maxSize <= 0) {
          throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // Access order makes iteration run from least to most recently used, so eviction drops the
        // oldest first.
        this.map = new LinkedHashMap<>(0, 0.75f, true);
        protectedKeys = new ArrayList<>();
    }

    private int sizeOf(String key, Bitmap value) {
        // Byte cost of a bitmap, for example 400 row bytes times 300 rows gives 120000.
        return value.getRowBytes() * value.getHeight();
    }

    /**
     * Stops as soon as the size fits the target; with skipProtected, protected keys stay even if
     * the target is not reached.
     */
    private synchronized void evict(int targetMaxSize, boolean skipProtected) {
        Iterator<Map.Entry<String, Bitmap>> iterator = this.map.entrySet().iterator();
        while (size > targetMaxSize && iterator.hasNext()) {
            Map.Entry<String, Bitmap> item = iterator.next();
            if (item == null) {
                iterator.remove();
                continue;
            }
            String k = item.getKey();
            if (!skipProtected || !protectedKeys.contains(k)) {
                Bitmap v = item.getValue();
                size -= sizeOf(k, v);
                iterator.remove();
            }
        }
    }

    @Override public Collection<String> keys() {
        synchronized (this) {
            return new HashSet<String>(map.keySet());
        }
    }

    @Override public void trimTo(int percentFree) {
        // For example maxSize 1000 and percentFree 30 trims to 700 bytes.
        trimToSize((int) (maxSize * ((100 - percentFree) / 100f)), true);
    }

    @Override
    public final boolean put(String key, Bitmap value, boolean isProtected) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        synchronized (this) {
            // The new value is counted before the old one is subtracted, so replacing a key leaves
            // only the new cost.
            size += sizeOf(key, value);
            Bitmap previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(key, previous);
            }
            if (isProtected && !protectedKeys.contains(key)) {
                protectedKeys.add(key);
            }
        }
        // Runs outside the lock; trimToSize takes it again itself.
        trimToSize(maxSize, true);
        return true;
    }

    @Override
    public void clear() {
        // A target of -1 is below any size, so every entry, protected or not, is removed.
        trimToSize(-1, false);
    }

    public void trimToSize(int maxSize, boolean isProtect) {
        synchronized (this) {
            // A negative size, or a non-zero size with an empty map, means the count is out of
            // step, so nothing is trimmed.
            if (size < 0 || (map.isEmpty() && size != 0)) {
                return;
            }
            if (size <= maxSize || map.isEmpty()) {
                return;
            }
            if (isProtect) {
                // evict unprotected entries first, then protected ones if still too large
                evict(maxSize, true);
                // Only when dropping unprotected entries was not enough are protected ones evicted
                // as well.
                if (size > maxSize) {
                    if (map.size() > 0) {
                        evict(maxSize, false);
                    }
                }
            } else {
                evict(maxSize, false);
            }
        }
    }

    @Override
    public final Bitmap get(String key) {
        Objects.requireNonNull(key, "key == null");
        synchronized (this) {
            return this.map.get(key);
        }
    }

    @Override
    public final Bitmap remove(String key) {
        Objects.requireNonNull(key, "key == null");
        synchronized (this) {
            Bitmap previous = map.remove(key);
            if (previous != null) {
                size -= sizeOf(key, previous);
            }
            return previous;
        }
    }

    @Override public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", maxSize);
    }
}
