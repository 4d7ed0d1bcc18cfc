package com.oplus.nearx.cloudconfig.bean

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

/**
 * Type helpers of the config methods' parameters.
 */
internal object TypeUtils {

    /**
     * The map type seen as [supertype] (a Map): its key and value types as the map type resolves
     * them (Object when it leaves them open).
     */
    fun getSupertype(context: Type, contextRawType: Class<*>, supertype: Class<*>): Type {
        require(supertype.isAssignableFrom(contextRawType)) { "$contextRawType is not a $supertype" }
        val keyAndValue = `$Gson$Types`.getMapKeyAndValueTypes(context, contextRawType)
        return `$Gson$Types`.newParameterizedTypeWithOwner(null, supertype, *keyAndValue)
    }
}
