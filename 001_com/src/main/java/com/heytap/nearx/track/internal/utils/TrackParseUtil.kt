/*
 * Converts between objects and JSON by reflection for the tracking code, and builds the common
 * event header. Two writers copy annotated field values into a JSONObject: one uses TrackedField
 * across the class hierarchy, the other uses DbField on the runtime class only. The reader creates
 * an instance through a no-argument constructor and fills each declared field from a JsonContainer
 * according to the field's type; parse and assignment failures there are logged and skipped, so
 * callers may get a partly filled object. The header builder is asynchronous and passes its result
 * to a callback once both the module config and the time are available.
 */
package com.heytap.nearx.track.internal.utils

import android.text.TextUtils
import com.heytap.nearx.track.internal.common.JsonContainer
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.stackTraceOf
import properties.TrackedField
import com.heytap.baselib.database.DbField
import org.json.JSONException
import org.json.JSONObject

internal object TrackParseUtil {
    private const val logTag = "TrackParseUtil"

    /**
     * 将字段转化为JSONObject对象
     */
    fun convertToJsonByTrackField(target: Any?, container: JSONObject) {
        if (target == null) return
        // Starts at the runtime class and climbs through its superclasses, so subclass fields are
        // written first; a superclass field that maps to the same key replaces the subclass value
        // through put.
        var clazz: Class<*> = target.javaClass
        while (true) {

            val fields = clazz.declaredFields
            for (field in fields) {
                val annotation = field.getAnnotation(TrackedField::class.java)
                annotation?.let { it ->
                    val fieldValue = it.value
                    //注解值为空时，采用字段名
                    val fieldName = if (fieldValue.isEmpty()) field.name else fieldValue
                    // Needed so that private fields can be read by reflection.
                    field.isAccessible = true
                    val fieldV = field.get(target)
                    // With a null field value, org.json removes the key instead of storing null.
                    container.put(fieldName, fieldV)
                }
            }
            clazz = clazz.superclass as Class<*>
            // The check runs after moving up, so the topmost class below Any is still scanned, but
            // Object's own fields never are.
            if (clazz == Any::class.java) {
                break
            }
        }
    }

    /**
     * 将对象转成根据配置字段，将其转成Json
     */
    fun convertToJsonByDbFiled(target: Any, prefix: String = "$"): JSONObject {
        val json = JSONObject()
        // declaredFields covers only the runtime class, not inherited fields, unlike the
        // TrackedField walk above.
        val fields = target.javaClass.declaredFields
        for (field in fields) {
            val annotation = field.getAnnotation(DbField::class.java)
            annotation?.let {
                // With the default prefix, a field named id whose DbField name is empty becomes
                // key $id; a non-empty name is used as it is, with no prefix.
                val fieldName = it.name.let {
                    if (it.isEmpty()) {
                        prefix + field.name
                    } else {
                        it
                    }
                }
                field.isAccessible = true
                val fieldValue = field.get(target)
                json.put(fieldName, fieldValue)
            }
        }
        return json
    }

    /**
     * 将json对象转成指定类的实例
     *
     * @param src Json对象，例如：  { "key1": 1, "key2": 2 }
     * @param convertType Java/Kotlin对象，例如： public class SdkInfo {  private float key1;   private int key2 = 2; }
     * @return 指定的Java /Kotlin对象，例如： SdkInfo类实例
     */
    fun <T> convertToClassInstanceByField(src: String, convertType: Class<T>): T? {
        // Returns null only when no instance can be made; after this the instance is always
        // returned, even when the JSON does not parse.
        val inst = ReflectUtil.newClassInstanceByClassNoParams(convertType) ?: return null
        var jsonContainer: JsonContainer? = null
        try {
            jsonContainer = JsonContainer.create(src)
        } catch (e: JSONException) {
            getLogger().debug(
                logTag,
                "convertToClassInstanceByField error=[${stackTraceOf(e)}]"
            )
        }
        // A null container skips the loop, so unparsable input yields the instance with all
        // default values.
        jsonContainer?.let { container ->
            val c: Class<T> = convertType
            // Only fields declared on convertType itself are filled, and each is looked up in the
            // JSON under its own Java name.
            val fields = c.declaredFields
            var fieldName: String
            for (field in fields) {
                fieldName = field.name
                val fieldV = getValueFromJsonContainer(container, fieldName, field.type)
                // A null means the read failed, the string was empty or the type is unsupported;
                // the field then keeps its default, as key2 stays 2 in the SdkInfo example.
                if (fieldV == null) {
                    continue
                } else {
                    // Each assignment failure is logged and skips only that field, so one bad
                    // field does not stop the rest.
                    try {
                        ReflectUtil.assignValueToClassObjField(c, fieldName, inst, fieldV)
                    } catch (e: NoSuchFieldException) {
                        getLogger().debug(
                            logTag,
                            "convertToClassInstanceByField NoSuchFieldException error=[${stackTraceOf(
                                e
                            )}]"
                        )
                        continue
                    } catch (e: ClassNotFoundException) {
                        getLogger().debug(
                            logTag,
                            "convertToClassInstanceByField ClassNotFoundException error=[${stackTraceOf(
                                e
                            )}]"
                        )
                        continue
                    } catch (e: IllegalAccessException) {
                        getLogger().debug(
                            logTag,
                            "convertToClassInstanceByField IllegalAccessException error=[${stackTraceOf(
                                e
                            )}]"
                        )
                        continue
                    }
                }
            }
        }
        return inst
    }

    /**
     * 根据类型，从JsonContainer中获取指定字段名得对应的value
     */
    private fun getValueFromJsonContainer(
        jsonContainer: JsonContainer,
        fieldName: String,
        clazz: Class<*>
    ): Any? {
        try {
            // Dispatches on exact Class identity; boxed and primitive forms are both listed
            // because a Kotlin numeric field may be int or Integer at runtime.
            return when (clazz) {
                Int::class.javaObjectType, Int::class.javaPrimitiveType -> jsonContainer.getInt(fieldName)
                Long::class.javaObjectType, Long::class.javaPrimitiveType -> jsonContainer.getLong(fieldName)
                Double::class.javaObjectType, Double::class.javaPrimitiveType -> jsonContainer.getDouble(fieldName)
                Float::class.javaObjectType, Float::class.javaPrimitiveType -> jsonContainer.getFloat(fieldName)
                String::class.java -> jsonContainer.getString(fieldName)
                // Booleans are stored as integers: only 1 gives true, so 0 and 2 both give false.
                Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> jsonContainer.getInt(fieldName) == 1
                // Matches only fields declared with the List interface itself; a field typed
                // ArrayList falls to the else branch and gets null.
                List::class.java -> {
                    val rawString = jsonContainer.getString(fieldName)
                    // A null or empty string gives null, so the field keeps its default.
                    val resultList = if (TextUtils.isEmpty(rawString)) {
                        null
                    } else {
                        // Splits on semicolons and drops trailing empty pieces: "a;b;;" becomes
                        // [a, b], while "a;;b" keeps the middle empty entry as [a, , b].
                        listOf(*rawString!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                    }
                    return resultList
                }
                else -> null
            }
        } catch (e: Exception) {
            // Any read failure is logged and turned into null, which the caller treats as a skip.
            getLogger().error(
                logTag,
                "getValueFromCursor error=$e"
            )
            return null
        }
    }

    /**
     * 打包公共头部字段
     */
    fun packCommonHead(moduleId: Long, callBack: (header: JSONObject) -> Unit) {
        // The header is built only inside the nested callbacks, after the module config for
        // moduleId and then the time have been delivered; nothing is returned directly.
        ContextManager.getInstance().getModuleConfig(moduleId) { moduleConfig ->
            NtpHelper.getNtpTime { now ->
                val headerData = JSONObject()
                val application = GlobalConfigHelper.getApplication()
                headerData.put("\$appVersion", PhoneMsgUtil.getAppVersion())
                headerData.put("\$appPackage", application.packageName)
                // Stored as a string, even though the parameter is a Long.
                headerData.put("\$moduleId", moduleId.toString())
                headerData.put("\$clientId", PhoneMsgUtil.getClientId())
                headerData.put("\$localId", PhoneMsgUtil.getLocalId())
                headerData.put("\$ssoid", PhoneMsgUtil.getSsoid())
                headerData.put("\$appUuid", PhoneMsgUtil.getAppUuid())
                headerData.put("\$access", NetworkUtil.getNetworkType(application))
                headerData.put("\$multiUserId", PhoneMsgUtil.getMultiUserId())
                headerData.put("\$guid", PhoneMsgUtil.getGuid())
                headerData.put("\$duid", PhoneMsgUtil.getDuid())
                headerData.put("\$ouid", PhoneMsgUtil.getOuid())
                headerData.put("\$brand", PhoneMsgUtil.getBrand())
                headerData.put("\$model", PhoneMsgUtil.getModel())
                headerData.put("\$platform", PhoneMsgUtil.getPlatform())
                headerData.put("\$osVersion", PhoneMsgUtil.getOsVersion())
                headerData.put("\$romVersion", PhoneMsgUtil.getRomVersion())
                headerData.put("\$sdkPackageName", "com.heytap.nearx.track")
                // A fixed integer literal, not read at runtime.
                headerData.put(
                    "\$sdkVersion",
                    10102
                )
                // moduleConfig may be null; the safe call then passes null, which org.json treats
                // as a removal, so $channel and $headExtField are left out.
                headerData.put("\$channel", moduleConfig?.channel)
                headerData.put("\$androidVersion", PhoneMsgUtil.getAndroidVersion())
                headerData.put(
                    "\$carrier",
                    PhoneMsgUtil.getCarrier(application)
                )
                // Uses the time delivered by NtpHelper.getNtpTime, not a local clock reading.
                headerData.put("\$postTime", now)
                headerData.put("\$region", PhoneMsgUtil.getRegion())
                headerData.put("\$appName", PhoneMsgUtil.getAppName())
                headerData.put("\$headExtField", moduleConfig?.headProperty)
                // Extra info is added only when the manager says it is needed, so this key may be
                // absent.
                if (ExtraInformationManager.isNeedAddExtraInfo()) {
                    headerData.put("\$extraInfo", ExtraInformationManager.getExtraInfo())
                }
                // The caller's callback runs from inside the time callback, on whatever thread
                // delivers it.
                callBack(headerData)
            }
        }
    }
}
