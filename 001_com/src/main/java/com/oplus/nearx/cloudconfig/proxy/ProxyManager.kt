/*
 * Turns service interfaces into runtime proxies and keeps the config code, config type and parser
 * chosen for each interface. createProxy returns the shared fileService for ConfigFileService
 * subtypes. For every other interface it returns a proxy that sends each non-Object call to
 * getServiceMethod, which builds one ServiceMethod per Method and caches it. configInfo looks
 * first at entries stored by registerService or by earlier lookups, then at the parser registered
 * through registerConfigParser, then at the default parser. parseParameter asks the handlers added
 * through addParameterAnnotationHandler.
 */
package com.oplus.nearx.cloudconfig.proxy

import com.oplus.nearx.cloudconfig.ApiEnvironment
import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.api.ConfigFileService
import com.oplus.nearx.cloudconfig.api.ConfigParser2
import com.oplus.nearx.cloudconfig.api.ConfigRegistry
import com.oplus.nearx.cloudconfig.impl.FileServiceImpl
import com.oplus.nearx.cloudconfig.util.NetworkUtils
import log.Logger
import proxy.ProxyFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ProxyManager(private val cloudConfigCtrl: CloudConfig) : ConfigParser2, ConfigRegistry {
    /**
     * Built on first access, then handed out unchanged by every createProxy call for a
     * ConfigFileService subtype.
     */
    internal val fileService by lazy {
        FileServiceImpl(
            cloudConfigCtrl,
            cloudConfigCtrl.logger
        )
    }

    /**
     * Written only inside the synchronized getServiceMethod, so each Method maps to a single
     * ServiceMethod.
     */
    private val serviceMethodCache = ConcurrentHashMap<Method, ServiceMethod<Any>>()
    /**
     * Kept in insertion order; parseParameter takes the first handler that matches, so earlier
     * handlers win.
     */
    private val parameterAnnotationHandlers = CopyOnWriteArrayList<ProxyFactory>()

    /**
     * 用户自定义configCode与基础configType
     * 例如:configServiceCache[TestCode::class.java] = Pair("test",1)
     * 表示以"test"作为configCode、1作为configType
     * */
    private val configServiceCache = ConcurrentHashMap<Class<*>, Pair<String, Int>>()


    /**
     * 用户自定义 类与ConfigParser解析器 映射
     * 例如:configParserMap[AppUpgradeResponse::class.java] = AppUpgradeParser()
     * */
    private val configParserMap = ConcurrentHashMap<Class<*>, ConfigParser2>()


    /**
     * 获取接口对应的configCode与configType，结果会被缓存
     * */
    override fun configInfo(service: Class<*>): Pair<String, Int> {
        // Once a pair is cached here, registering a different parser for the same class no longer
        // changes the result.
        if (configServiceCache.containsKey(service)) {
            return configServiceCache[service] as Pair<String, Int>
        } else {
            val configParser = configParserMap[service]
            // A class with no registered parser falls back to the default parser.
            val result = (configParser ?: ConfigParser2.defaultParser()).configInfo(service)
            configServiceCache[service] = result
            return result
        }
    }


    override fun registerConfigParser(
        configParser: ConfigParser2?,
        apiEnv: ApiEnvironment,
        logger: Logger,
        vararg clazz: Class<*>
    ) {
        // An empty or null configCode only causes an error report; the class is still registered
        // below.
        configParser?.let {
            clazz.forEach { iClass ->
                if (it.configInfo(iClass).first.isNullOrEmpty()) {
                    val errorMsg = "custom configParser ${iClass.name} configCode must not be null or empty !!!"
                    NetworkUtils.reportError(errorMsg, apiEnv, logger)
                }
            }
        }

        val list = mutableListOf<Class<*>>()
        // The first registration wins: if class A already has parser P1, registering P2 for A
        // keeps P1. A null configParser stores the default parser.
        clazz.forEach { iClass ->
            if (!configParserMap.containsKey(iClass)) {
                list.add(iClass)
            }
        }
        list.forEach {
            configParserMap[it] = configParser ?: ConfigParser2.defaultParser()
        }
    }

    fun clear(){
        serviceMethodCache.clear()
        parameterAnnotationHandlers.clear()
        configParserMap.clear()
    }

    /**
     * 通过动态代理创建接口实例对象
     * */
    internal fun <T> createProxy(service: Class<T>, configId: String? = null, configType: Int = 1): T {
        NetworkUtils.validateServiceInterface(service)
        // These interfaces are not proxied, so configId is not used for them.
        if (ConfigFileService::class.java.isAssignableFrom(service)) {
            return fileService as T
        }
        return Proxy.newProxyInstance(
            service.classLoader,
            arrayOf<Class<*>>(service),
            object : InvocationHandler {
                private val emptyArgs = arrayOfNulls<Any>(0)

                @Throws(Throwable::class)
                override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
                    // Java passes null args for methods with no parameters; an empty array lets
                    // the spread and ServiceMethod see zero arguments.
                    val realArgs = (args ?: emptyArgs) as Array<Any>
                    // Object methods such as equals, hashCode and toString run on the handler
                    // object itself, not through config resolution.
                    return if (method.declaringClass == Any::class.java) {
                        method.invoke(this, *realArgs)
                    } else getServiceMethod(method).invoke(
                        configId,
                        realArgs
                    )
                }
            }) as T
    }

    fun <H> parseParameter(
        method: Method,
        p: Int,
        type: Type,
        annotations: Array<Annotation>,
        annotation: Annotation
    ): ParameterHandler<H>? {
        // Returns null when no handler claims the annotation.
        val handler = parameterAnnotationHandlers.firstOrNull {
            it.matches(annotation)
        }
        return handler?.createCall(
            cloudConfigCtrl, method, p, type, annotations, annotation
        )
    }

    fun addParameterAnnotationHandler(annotationParser: ProxyFactory) {
        // A factory equal to one already in the list is ignored.
        if (!parameterAnnotationHandlers.contains(annotationParser)) {
            parameterAnnotationHandlers.add(annotationParser)
        }
    }

    fun registerService(service: Class<*>, configId: String, configType: Int = 0) {
        // The first registration wins; a second call for the same class only logs the stored pair.
        if (!configServiceCache.containsKey(service)) {
            configServiceCache[service] = Pair(configId, configType)
        } else {
            cloudConfigCtrl.logger.log(
                "ProxyManager",
                "you have already registered $service, ${configServiceCache[service]}"
            )
        }
    }



    /**
     * Synchronized, so two threads making the first call for one Method cannot each create a
     * ServiceMethod.
     */
    @Synchronized
    private fun getServiceMethod(method: Method): ServiceMethod<*> {
        var result = serviceMethodCache[method]
        if (result == null) {
            result = ServiceMethod.create<Any>(cloudConfigCtrl, method)
            serviceMethodCache[method] = result
        }
        return result
    }

}
