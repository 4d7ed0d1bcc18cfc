package com.oplus.nearx.cloudconfig.impl

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.heytap.nearx.cloudconfig.anotation.FieldIndex
import com.oplus.nearx.cloudconfig.api.QueryConverter
import com.oplus.nearx.cloudconfig.bean.CoreEntity

/**
 * Turns a stored entry into an entity of [entityClass]: each field takes the entry's value of its
 * name, or of its @FieldIndex column. A query map is matched against the entries as it is.
 */
class EntityConverter(private val entityClass: Class<*>) : QueryConverter<Any, Any> {

    private val gson = Gson()

    override fun convert(value: Any): Any {
        // The query map is matched as it is; a copy, as the query clears its own before taking it.
        if (value is Map<*, *>) return LinkedHashMap(value)
        if (value !is CoreEntity || entityClass.isAssignableFrom(CoreEntity::class.java)) {
            return value
        }
        val json = JsonObject()
        value.data.forEach { (key, field) -> json.addProperty(key, field) }
        var cls: Class<*>? = entityClass
        while (cls != null && cls != Any::class.java) {
            cls.declaredFields.forEach { field ->
                val index = field.getAnnotation(FieldIndex::class.java)?.index
                if (!json.has(field.name) && index != null) {
                    value[index.toString()]?.let { json.addProperty(field.name, it) }
                }
            }
            cls = cls.superclass
        }
        return gson.fromJson(json, entityClass)
    }
}
