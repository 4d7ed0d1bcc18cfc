/*
 * Turns a reflected interface method into a ConfigMethod that holds a config id, the method itself
 * and one parameter handler per argument. Factory.create runs Builder.build, which first resolves
 * the id and nonNull flag from the method's Key annotation, falling back to the declaring class's
 * config annotation, and reconciles the config type with the ConfigTrace that CloudConfig returns
 * for that id. Only then are the parameter annotations turned into handlers, because nonNull
 * decides whether a Default parameter is required. Parameter annotation errors are thrown as
 * NetworkUtils.parameterError results; method-level conflicts go through NetworkUtils.methodError.
 */
package com.oplus.nearx.cloudconfig.bean

import annotations.Default
import annotations.Field
import proxy.Key
import annotations.QueryLike
import annotations.QueryMap
import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.proxy.ParameterHandler
import com.oplus.nearx.cloudconfig.proxy.ParameterHandler.DefaultHandler
import com.oplus.nearx.cloudconfig.proxy.ParameterHandler.FieldHandler
import com.oplus.nearx.cloudconfig.proxy.ParameterHandler.QueryLikeHandler
import com.oplus.nearx.cloudconfig.proxy.ParameterHandler.QueryMapHandler
import com.oplus.nearx.cloudconfig.util.NetworkUtils
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ConfigMethod private constructor(val moduleId: String, val method: Method, val parameterHandlers: Array<ParameterHandler<Any>?>?) {

    companion object Factory {
        fun create(ccfit: CloudConfig, method: Method): ConfigMethod{
            return Builder(ccfit, method).build()
        }
    }

    class Builder(private val ccfit: CloudConfig,
                  private val method: Method) {
        private val methodAnnotations = method.annotations
        private val parameterAnnotationsArray = method.parameterAnnotations
        /**
         * Reading generic parameter types can fail when a generic signature cannot be resolved;
         * the empty fallback makes parseParameters skip handler creation, so every slot in
         * parameterHandlers stays null.
         */
        private val parameterTypes: Array<Type> = try {
            method.genericParameterTypes
        } catch (e: Exception) {
            emptyArray()
        }
        
        private var parameterHandlers: Array<ParameterHandler<Any>?>? = null

        fun build(): ConfigMethod {

            // The destructuring order matters: parseParameters needs the nonNull flag produced
            // here.
            val (configId, nonNull) = parseKeyAndNonNull()
            parseParameters(nonNull)

            return ConfigMethod(
                configId,
                method, parameterHandlers)
        }

        private fun parseKeyAndNonNull(): Pair<String, Boolean> {
            var moduleId = ""
            // -1 marks that no Key annotation was seen on the method; finding one sets it to 0,
            // which then becomes the configType compared against the trace.
            var parseAnnotation = -1

            var nonNull = false
            for (methodAnnotation in methodAnnotations) {
                when (methodAnnotation) {
                    is Key -> {
                        // A second Key whose id is already non-blank is reported, but the loop
                        // goes on, so the last Key's id and nonull value are the ones kept.
                        if (moduleId.isNotBlank()) {
                            NetworkUtils.methodError(
                                method, "unsupport duplicate Key annotation")
                        }
                        nonNull = methodAnnotation.nonull
                        parseAnnotation = 0

                        moduleId = methodAnnotation.configId
                    }
                }
            }
            if (moduleId.isBlank()) { // 如果此处没有注解，获取类的注解
                moduleId = ccfit.getConfigAnnotation(method.declaringClass).first
            }

            // A Key with a blank configId also falls back to the class annotation above, so this
            // only fails when both are blank.
            require(moduleId.isNotBlank()) { "Key method annotation is required." }


            val trace: ConfigTrace = ccfit.getConfigTrace(moduleId)

            var configType = parseAnnotation
            if (parseAnnotation == -1) {
                configType = ccfit.getConfigAnnotation(method.declaringClass).second
            }
            // The trace's configType is written only while it is still 0. Example: with no method
            // Key and a class type of 2, an unset trace becomes 2. With a method Key, configType
            // is 0, so an unset trace becomes 1 and a warning is logged. A trace already at 3 is
            // left unchanged and only the mismatch is logged.
            if (trace.configType == 0) {
                if (configType > 0){
                    trace.configType = configType
                }else{
                    trace.configType = 1
                    ccfit.logger.d("MethodParams","ConfigType类型未设置!....请检查Type类型参数设置! ")
                }
            }else {
                if (trace.configType != configType) {
                    ccfit.logger.d("MethodParams","@Config注解设置Type与Trace中的type类型不一致.ConfigTrace configType："+ trace.configType+"  Config configType："+configType)
                }
            }

            return Pair(moduleId, nonNull)
        }

        /**
         * Each parameter must carry exactly one recognized annotation. Annotations that produce no
         * handler are skipped; finding none, or more than one, throws parameterError.
         */
        private fun parseParameter(p: Int, parameterType: Type, annotations: Array<Annotation>?): ParameterHandler<Any> {
            var result: ParameterHandler<Any>? = null

            if (!annotations.isNullOrEmpty()) {
                for (annotation in annotations) {
                    val annotationAction = parseParameterAnnotation(p, parameterType, annotations, annotation)
                    if (null == annotationAction) {
                        continue
                    }

                    if (result != null) {
                        throw NetworkUtils.parameterError(method, p,
                            "Multiple annotations found, only one allowed.")
                    }
                    result = annotationAction
                }
            }

            if (null == result) {
                throw NetworkUtils.parameterError(method, p, "No annotation found.")
            }

            return result
        }

        /**
         * The four built-in annotations are checked first. Any other annotation is passed to
         * ccfit.parseExtraAnnotation, and a null result means it is ignored for this parameter.
         */
        private fun parseParameterAnnotation(p: Int, type: Type, annotations: Array<Annotation>, annotation: Annotation): ParameterHandler<Any>? {
            if (annotation is Default) {
                checkParameterType(p, type)
                return DefaultHandler(method, p)
            } else if (annotation is Field) {
                checkParameterType(p, type)
                return FieldHandler(method, p, annotation.fieldName)

            } else if (annotation is QueryMap) {
                validateQueryMap(p, type)
                return QueryMapHandler(method, p)
            } else if (annotation is QueryLike) {
                validateQueryMap(p, type)
                return QueryLikeHandler(method, p)

            }

            return ccfit
                .parseExtraAnnotation(method, p, type, annotations, annotation)
        }

        private fun parseParameters(nonNull: Boolean) {
            // The slot count comes from the annotation array, so each declared parameter gets one
            // slot even when the generic types could not be read.
            val parameterCount = parameterAnnotationsArray.size
            parameterHandlers = arrayOfNulls(parameterCount)

            var defaultHandler: ParameterHandler<Any>? = null
            if (parameterTypes.isNotEmpty()) {
                for (p in 0 until parameterCount) {
                    parameterHandlers!![p] = parseParameter(p, parameterTypes[p], parameterAnnotationsArray[p])
                    // At most one parameter may carry Default; a second one is reported through
                    // methodError.
                    if (parameterHandlers!![p] is DefaultHandler) {
                        if (defaultHandler != null) {
                            NetworkUtils.methodError(
                                method, "unspport duplicate default annotation")
                        }
                        defaultHandler = parameterHandlers!![p]
                    }
                }
            }
            // A non-null Key promises a default value, so it needs a Default parameter to take
            // that value from.
            if (nonNull && defaultHandler == null) {
                NetworkUtils.methodError(
                    method, "you must annotate at least one param with @Default if you want a default value")
            }
        }

        /**
         * Accepts String-keyed maps only. Example: Map<String, Int> passes, a raw Map fails the
         * generic check, and Map<Int, String> fails the key check.
         */
        private fun validateQueryMap(p: Int, type: Type) {
            checkParameterType(p, type)
            val rawParameterType = NetworkUtils.getRawType(type)
            if (!MutableMap::class.java.isAssignableFrom(rawParameterType)) {
                throw NetworkUtils.parameterError(
                    method, p, "@QueryMap or @QueryLike parameter type must be Map.")
            }
            // The Map supertype is resolved from the declared type, so a HashMap<String, String>
            // parameter still exposes the String key type.
            val mapType = TypeUtils.getSupertype(type, rawParameterType, MutableMap::class.java)
            if (mapType !is ParameterizedType) {
                throw NetworkUtils.parameterError(
                    method, p, "Map must include generic types (e.g., Map<String, String>)")
            }
            val keyType = NetworkUtils.getParameterUpperBound(0, mapType)

            if (String::class.java != keyType) {
                throw NetworkUtils.parameterError(
                    method, p, "@QueryMap or @QueryLike keys must be of type String: " + keyType)
            }
        }

        /**
         * Rejects types that contain a type variable or wildcard, such as List<T>, since no
         * concrete type could be checked.
         */
        private fun checkParameterType(p: Int, type: Type) {
            if (NetworkUtils.hasUnresolvableType(type)) {
                throw NetworkUtils.parameterError(
                    method, p, "Parameter type must not include a type variable or wildcard: %s", type)
            }
        }
    }
}
