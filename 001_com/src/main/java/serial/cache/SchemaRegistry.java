/*
 * Caches protostuff schemas per class, building one with RuntimeSchema on a miss and reusing it
 * afterwards.
 */
package serial.cache;

import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.util.concurrent.ConcurrentHashMap;

/**
 * the cache for schema.
 *
 * @see Schema
 */
public class SchemaRegistry {
    private static ConcurrentHashMap<Class<?>, Schema<?>> cache = new ConcurrentHashMap<>();

    public static <T> Schema<T> getSchema(Class<T> clazz) {
        Schema<T> schema = (Schema<T>) cache.get(clazz);
        // Two threads that miss together may each build a schema; the later put wins.
        if (schema == null) {
            schema = RuntimeSchema.getSchema(clazz);
            cache.put(clazz, schema);
        }
        return schema;
    }
}
