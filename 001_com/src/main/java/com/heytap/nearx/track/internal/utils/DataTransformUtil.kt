/*
 * Moves track data between entity classes, the ContentValues rows used for storage, and JSON text.
 * Each method that writes ContentValues has a matching reader that uses the same column keys, so
 * renaming a key on one side needs the same change on the other. A TrackConfig is saved with its
 * build info flattened through toStringInfo and its log level as an ordinal. It is rebuilt through
 * the builder, toLogLevel and toApkBuildInfo. Any object is turned into JSON by reflection over
 * its declared fields and tagged with its class name, which jsonStringToObject uses to choose the
 * class to parse into.
 */
package com.heytap.nearx.track.internal.utils

import android.content.ContentValues
import android.text.TextUtils
import com.heytap.nearx.track.NearxTrackHelper
import com.heytap.nearx.track.internal.common.TrackEnv
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.uploadTriggerStrategy
import org.json.JSONObject
import java.lang.reflect.Field

/**
 * 数据转换工具类
 * <p>
 * contentValues 与各个实体类的转换等等
 */
internal object DataTransformUtil {

    /**
     * 将模块id转换为数据库 ContentValues
     * @param data [ModuleIdData]
     */
    fun moduleIdDataToContentValues(data: ModuleIdData): ContentValues {
        val cv = ContentValues()
        cv.put("_id", data._id)
        cv.put("moduleId", data.moduleId)
        cv.put("createTime", data.createTime)
        cv.put("updateTime", data.updateTime)
        return cv
    }

    /**
     * 数据库 ContentValues 转换成 [ModuleConfig]
     * @param cvConfig [ContentValues]
     */
    fun contentValuesToModuleConfig(cvConfig: ContentValues): ModuleConfig {
        // ContentValues getters return null for missing columns, and those nulls go straight into
        // the ModuleConfig constructor.
        val id = cvConfig.getAsLong("_id")
        val moduleId = cvConfig.getAsLong("moduleId")
        val url = cvConfig.getAsString("url")
        val channel = cvConfig.getAsString("channel")
        val headProperty = cvConfig.getAsString("headProperty")
        val eventProperty = cvConfig.getAsString("eventProperty")
        return ModuleConfig(id, moduleId, url, channel, headProperty, eventProperty)
    }

    /**
     * 数据库 ContentValues 转换成 [ModuleIdData]
     * @param cvModuleId [ContentValues]
     */
    fun contentValuesToModuleIdData(cvModuleId: ContentValues): ModuleIdData {
        val id = cvModuleId.getAsLong("_id")
        val moduleId = cvModuleId.getAsLong("moduleId")
        val createTime = cvModuleId.getAsLong("createTime")
        val updateTime = cvModuleId.getAsLong("updateTime")
        return ModuleIdData(id, moduleId, createTime, updateTime)
    }

    /**
     * 数据库 ContentValues 转换成 [TrackAccountData]
     * @param cv [ContentValues]
     */
    fun contentValuesToTrackAccountData(cv: ContentValues): TrackAccountData {
        return TrackAccountData(
            cv.getAsLong("_id"),
            cv.getAsLong("startTime"),
            cv.getAsLong("endTime"),
            cv.getAsLong("postCount"),
            cv.getAsLong("successRequestCount"),
            cv.getAsLong("failRequestCount"),
            cv.getAsString("failRequestReason")
        )
    }

    /**
     * 数据库 ContentValues 转换成 [NearxTrackHelper.TrackConfig]
     * @param cv [ContentValues]
     */
    fun contentValuesToTrackConfig(cv: ContentValues): NearxTrackHelper.TrackConfig {

        // The env comes from the stored isRelease flag: true gives RELEASE and false gives TEST,
        // mirroring the comparison in trackConfigToContentValues.
        val trackConfig = NearxTrackHelper.TrackConfig.Builder().setEnv(
            if (cv.getAsBoolean("isRelease")) TrackEnv.RELEASE else TrackEnv.TEST
        ).setLogLevel(toLogLevel(cv.getAsInteger("logLevel")))
            .setBackgroundTime(cv.getAsInteger("timeout"))

        // intervalTime is present only when the saved config had a triggerStrategy, so its absence
        // leaves the strategy unset on the builder.
        if (cv.containsKey("intervalTime")) {
            trackConfig.setUploadTriggerStrategy(
                uploadTriggerStrategy(
                    cv.getAsLong("intervalTime"),
                    cv.getAsInteger("intervalCount")
                )
            )

        }

        // buildInfo holds the JSON written by toStringInfo; build needs the ApkBuildInfo rebuilt
        // from it.
        val apkBuildInfo = cv.getAsString("buildInfo").toApkBuildInfo()

        return trackConfig.build(apkBuildInfo)
    }

    /**
     * 字符串转 Long
     * @param string 需要转换成 [Long] 集合的数据
     */
    fun stringToLongSet(string: String): HashSet<Long>? {
        // Empty text and the literal unknown both mean there is no set, and return null rather
        // than an empty set.
        if (TextUtils.isEmpty(string) || string == "unknown") {
            return null
        }
        // Strips the brackets and splits on commas. For example, "[3, 1, ,3]" gives the pieces
        // "3", " 1", " " and "3"; the blank piece is skipped and the result is {1, 3}. A
        // non-numeric piece makes Long.valueOf throw NumberFormatException.
        val s1 = string.replace("[", "")
        val s2 = s1.replace("]", "")
        val array = s2.split(",")
        val longs = ArrayList<Long>()
        for (value in array) {
            if (value.isBlank()) continue
            longs.add(java.lang.Long.valueOf(value.trim()))
        }
        return HashSet(longs)
    }

    /**
     * TrackConfig 转换成 ContentValues
     * @param trackConfig [NearxTrackHelper.TrackConfig]
     */
    fun trackConfigToContentValues(trackConfig: NearxTrackHelper.TrackConfig): ContentValues {
        return ContentValues().apply {
            put(
                "buildInfo",
                trackConfig.apkBuildInfo.toStringInfo()
            )
            put(
                "isRelease",
                trackConfig.env == TrackEnv.RELEASE
            )
            // The log level is stored as the enum ordinal, which toLogLevel turns back into a
            // LogLevel, so reordering the LogLevel constants changes what stored rows mean.
            put("logLevel", trackConfig.logLevel.ordinal)
            put(
                "timeout", trackConfig.time
            )
            // Both interval columns are written only when a strategy is present;
            // contentValuesToTrackConfig checks for intervalTime to decide whether to restore one.
            trackConfig.triggerStrategy?.apply {
                put(
                    "intervalTime",
                    trackConfig.triggerStrategy?.intervalTime
                )
                put(
                    "intervalCount",
                    trackConfig.triggerStrategy?.intervalCount
                )
            }
        }

    }


    /**
     * object 转换为 [JSONObject]
     *
     * @return [JSONObject]
     */
    private fun objectToJson(obj: Any): JSONObject {
        //反射
        val clazz: Class<*> = obj.javaClass
        var field: Field?
        val fieldArray = clazz.declaredFields
        val jsonObject = JSONObject()
        for (i in fieldArray.indices) {
            field = fieldArray[i]
            if (field != null) {
                val field_name: String = field.name
                field.isAccessible = true
                // Each field name becomes a JSON key holding the field's current value.
                jsonObject.put(field_name, field.get(obj))
            }
        }
        return jsonObject
    }


    /**
     * [ModuleConfig] 转成 ContentValues
     * @param moduleConfig 数据库实体
     */
    fun moduleConfigToContentValues(moduleConfig: ModuleConfig): ContentValues {
        return ContentValues().apply {
            put("_id", moduleConfig._id)
            put("moduleId", moduleConfig.moduleId)
            put("url", moduleConfig.url)
            put("channel", moduleConfig.channel)
            put("headProperty", moduleConfig.headProperty)
            put("eventProperty", moduleConfig.eventProperty)
        }
    }

    /**
     * 将 [TrackAccountData] 转换为 CV
     */
    fun trackAccountDataToContentValues(trackAccountData: TrackAccountData): ContentValues {
        // Column names match the ones read back in contentValuesToTrackAccountData.
        return ContentValues().apply {
            put("_id", trackAccountData._id)
            put("endTime", trackAccountData.endTime)
            put("startTime", trackAccountData.startTime)
            put("postCount", trackAccountData.postCount)
            put(
                "successRequestCount",
                trackAccountData.successRequestCount
            )
            put(
                "failRequestCount",
                trackAccountData.failRequestCount
            )
            put(
                "failRequestReason",
                trackAccountData.failRequestReason
            )

        }
    }


    /**
     * 把对象转换为 [JSONObject] 字符串
     * @param protocol [Any]
     * @return [String]
     */
    fun objectToJsonString(protocol: Any): String {
        val cls: Class<*> = protocol.javaClass
        val clsName: String = cls.name
        val jsonObject = objectToJson(protocol)
        // The class name is added under ClassName so jsonStringToObject can load the same class
        // when the string is parsed back.
        jsonObject.put("ClassName", clsName) //添加 ClassName 属性
        return jsonObject.toString()
    }

    /**
     * [JSONObject] 字符串转换为对象
     * @param protocolString [String]
     * @return [T ]
     */
    fun <T> jsonStringToObject(protocolString: String): T? {
        val jsonObject = JSONObject(protocolString)
        // TrackCoreAllNetBean is the fallback class when ClassName is missing or Class.forName
        // cannot load it; that exception is ignored.
        var cls: Class<*> = TrackCoreAllNetBean::class.java
        try {
            cls =
                Class.forName(jsonObject.getString("ClassName"))
        } catch (e: Exception) {
        }
        jsonObject.remove("ClassName")
        // Parsing is handed to TrackParseUtil with the original string and the chosen class, and a
        // null result is returned as null.
        val trackData = TrackParseUtil.convertToClassInstanceByField<T>(protocolString, cls as Class<T>)
        return if (trackData == null) {
            null
        } else trackData as T?
    }


}
