package com.heytap.nearx.track.internal.utils

/**
 * The reflection that TrackParseUtil fills beans with.
 */
internal object ReflectUtil {

    /** A new instance through the class's no-arg constructor, or null when it has none. */
    fun <T> newClassInstanceByClassNoParams(clazz: Class<T>): T? {
        return try {
            clazz.getDeclaredConstructor().run {
                isAccessible = true
                newInstance()
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Sets the field of that name, declared on clazz, of the instance; throws NoSuchFieldException. */
    fun assignValueToClassObjField(clazz: Class<*>, fieldName: String, instance: Any?, value: Any?) {
        val field = clazz.getDeclaredField(fieldName)
        field.isAccessible = true
        field.set(instance, value)
    }
}
