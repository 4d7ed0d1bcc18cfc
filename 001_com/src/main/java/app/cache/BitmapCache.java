/*
 * Contract for a string-keyed bitmap store: lookup, insertion with a compress flag, removal,
 * trimming to a size, and clearing.
 */
package app.cache;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {


    public Collection<String> keys();

    public void trimTo(int size);

    public boolean put(String key, Bitmap value, boolean compress);

    public void clear();

    public Bitmap get(String key);

    public Bitmap remove(String key);

}
