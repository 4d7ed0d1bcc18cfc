/*
 * Static entry point over a root component handler and a service loader. init stores the handler
 * and an optional config. openPage, openUri, route and canOpen forward to that handler. The many
 * get*, find* and require* overloads differ only in name, factory and initializer, and all funnel
 * into resolveService. resolveService tries a fixed chain of lookup keys and may end with an empty
 * dynamic proxy. callMethod picks a named functional-interface service by argument count and
 * invokes it.
 */
package router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.cdo.component.core.ComponentContext;
import com.heytap.cdo.component.core.ComponentLog;
import com.heytap.cdo.component.core.RootComponentHandler;
import com.heytap.cdo.component.core.RouterConfig;
import com.heytap.cdo.component.core.InstanceCreateListener;
import com.heytap.cdo.component.service.IFactory;
import com.heytap.cdo.component.service.ServiceLoader;

import app.router.RouterConstants;
import app.router.ValueCallback2;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * 服务路由器，用于初始化路由、打开页面以及获取服务实现。
 */
public class ExpRouter {

    /**
     * Set only through setLogger; this is separate from the logger that init hands to ComponentLog
     * from the config.
     */
    public static com.heytap.cdo.component.utils.ComponentLogger logger;

    /**
     * Set once by the first init or setRouter; the lint suppression covers a handler that can hold
     * a Context in this static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static RootComponentHandler routerImpl;

    /**
     * resolveService reads this field directly rather than through getConfig. The proxy fallback
     * therefore stays off until init receives a config or getConfig creates one.
     */
    private static RouterConfig routerConfig;

    /**
     * 初始化
     * <p>
     * 注意：重复初始化时保留首次传入的路由器
     *
     * @param router 路由器的实现类
     * @param config 路由器配置
     */
    public static void init(@NonNull RootComponentHandler router,
      @Nullable RouterConfig config) {
        // The config is applied even when the router below is rejected as a duplicate, so a later
        // init can still change logging and the config.
        if (config != null) {
            routerConfig = config;
            ComponentLog.setLogger(routerConfig.logger);
            ComponentLog.enableLog(routerConfig.enableLog);
            ComponentLog.setEnableDebug(routerConfig.enableDebug);
        }
        // Uses android.util.Log directly, because ComponentLog has no logger to write to here.
        if (!ComponentLog.hasLogger()) {
            Log.w("CdoRouter", "!!当前未设置Logger,建议通过 RouterDebugger.setLogger()方法设置Logger");
            Log.w("CdoRouter", "!!并在测试环境通过 RouterDebugger.EnableLog(true)方法开启日志");
            Log.w("CdoRouter", "!!通过Debugger.setEnableDebug(true)方法在测试环境及时抛出严重类型异常");
        }
        // Only logs an error; initialization still goes ahead on a background thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ComponentLog.error("初始化方法init应该在主线程调用");
        }
        // The first handler wins; later handlers are ignored apart from the error log.
        if (routerImpl == null) {
            routerImpl = router;
        } else {
            ComponentLog.error("请勿重复初始化UriRouter");
        }
    }

    /**
     * 注入
     *
     * @param object 要注入的对象
     */
    public static void inject(Object object) {
        com.heytap.cdo.component.utils.Injector.inject(object);
    }

    /**
     * 确保服务加载器和路由器完成初始化
     */
    public static void clear() {
        // Despite its name this clears nothing: it forces lazy initialization of the loader and
        // the router, and getRouter logs a fatal error if init was never called.
        ServiceLoader.lazyInit();
        getRouter().lazyInit();
    }

    /**
     * 获取服务加载器
     *
     * @param clazz 服务接口
     */
    public static <T> ServiceLoader<T> getServiceLoader(Class<T> clazz) {
        return ServiceLoader.load(clazz);
    }

    /**
     * 获取唯一服务的实例
     *
     * @param clazz 服务接口
     */
    @Nullable
    public static <T> T getService(Class<T> clazz) {
        // An empty name becomes "default_service_key" inside resolveService; this family of
        // methods looks up mock implementations as well.
        return findInstance(clazz, "");
    }

    /**
     * 获取唯一服务的实例
     *
     * @param clazz 服务接口
     * @param context Context
     */
    @Nullable
    public static <T> T getWithContext(Class<T> clazz, Context context) {
        // Swaps the default factory for one built from the given context; the name stays empty.
        return getWithLoader(clazz, "", new com.heytap.cdo.component.service.ContextFactory(context));
    }

    /**
     * 获取命名服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     */
    @Nullable
    public static <T> T findInstance(Class<T> clazz, String name) {
        return getWithLoader(clazz, name, com.heytap.cdo.component.components.DefaultFactory.getInstance());
    }

    /**
     * 获取命名服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     * @param context 上下文
     */
    @Nullable
    public static <T> T getWithNameAndContext(Class<T> clazz, String name, Context context) {
        return getWithLoader(clazz, name, new com.heytap.cdo.component.service.ContextFactory(context));
    }

    /**
     * 获取命名服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     * @param loader 服务加载器
     */
    @Nullable
    public static <T> T getWithLoader(Class<T> clazz, String name,
      IFactory loader) {
        // A null initializer makes resolveService look up a registered initializer for the class.
        return getWithInitializer(clazz, name, loader, null);
    }

    /**
     * 获取服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     * @param loader 服务加载器
     * @param initializer 服务初始化器
     */
    @Nullable
    public static <T> T getWithInitializer(Class<T> clazz, String name,
      IFactory loader, ValueCallback2<T> initializer) {
        return resolveService(clazz, name, loader, initializer, true);
    }

    /**
     * 设置日志实现
     *
     * @param logger 日志实现
     */
    public static void setLogger(com.heytap.cdo.component.utils.ComponentLogger logger) {
        ExpRouter.logger = logger;
    }

    /**
     * 打开页面
     *
     * @param context 上下文
     * @param pageName 页面对应的Page
     */
    public static void openPage(Context context, String pageName) {
        // The page name is appended to the page prefix and routed like any other URI.
        openUri(context,
          com.heytap.cdo.component.common.PageAnnotationHandler.PAGE_PREFIX + pageName);
    }

    /**
     * 打开一个Url
     *
     * @param context 上下文
     * @param uriStr uri地址
     */
    public static void openUri(Context context, String uriStr) {
        route(new com.heytap.cdo.component.common.RouteRequest(context, uriStr));
    }

    /**
     * 路由到指定的 Url
     *
     * @param componentContext 组件运行时容器
     */
    public static void route(ComponentContext componentContext) {
        // If init was never called, getRouter logs a fatal error and builds a fresh default
        // handler for every call.
        getRouter().start(componentContext);
    }

    /**
     * 调用服务方法，按入参个数选择对应的函数接口
     *
     * @param service 服务名
     * @param args 入参
     * @return 返回值，作为出参
     */
    @SuppressWarnings("UnusedReturnValue")
    public static <T> T callMethod(String service, Object... args) {
        // The interface is chosen by argument count, and the names are offset by one: three
        // arguments use RouterFunction2 and nine use RouterFunction8. Ten or more arguments go to
        // RouterVarargFunction with the whole array. Example: callMethod("x", a, b) looks up the
        // RouterBiFunction named "x" and calls call(a, b). If no implementation is found and no
        // proxy is built, the lookup returns null and the call throws NullPointerException.
        switch (args.length) {
            case 0: {
                RouterSupplier<T> lambda = getNamedService(
                  RouterSupplier.class, service);
                return lambda.call();
            }
            case 1: {
                RouterFunction<Object, T> lambda = getNamedService(
                  RouterFunction.class, service);
                return lambda.call(args[0]);
            }
            case 2: {
                RouterBiFunction<Object, Object, T> lambda = getNamedService(
                  RouterBiFunction.class, service);
                return lambda.call(args[0], args[1]);
            }
            case 3: {
                RouterFunction2<Object, Object, Object, T> lambda = getNamedService(
                  RouterFunction2.class, service);
                return lambda.call(args[0], args[1], args[2]);
            }
            case 4: {
                RouterFunction3<Object, Object, Object, Object, T> lambda = getNamedService(
                  RouterFunction3.class, service);
                return lambda.call(args[0], args[1], args[2], args[3]);
            }
            case 5: {
                RouterFunction4<Object, Object, Object, Object, Object, T> lambda = getNamedService(
                  RouterFunction4.class, service);
                return lambda.call(args[0], args[1], args[2], args[3], args[4]);
            }
            case 6: {
                RouterFunction5<Object, Object, Object, Object, Object, Object, T> lambda = getNamedService(
                  RouterFunction5.class, service);
                return lambda.call(args[0], args[1], args[2], args[3], args[4], args[5]);
            }
            case 7: {
                RouterFunction6<Object, Object, Object, Object, Object, Object, Object, T> lambda = getNamedService(
                  RouterFunction6.class, service);
                return lambda.call(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
            }
            case 8: {
                RouterFunction7<Object, Object, Object, Object, Object, Object, Object, Object, T> lambda = getNamedService(
                  RouterFunction7.class, service);
                return lambda.call(args[0], args[1], args[2], args[3], args[4], args[5], args[6],
                  args[7]);
            }
            case 9: {
                RouterFunction8<Object, Object, Object, Object, Object, Object, Object, Object, Object, T> lambda = getNamedService(
                  RouterFunction8.class, service);
                return lambda.call(args[0], args[1], args[2], args[3], args[4], args[5], args[6],
                  args[7], args[8]);
            }
            default: {
                RouterVarargFunction<Object, T> lambda = getNamedService(RouterVarargFunction.class, service);
                return lambda.call(args);
            }
        }
    }

    /**
     * 判断一个Uri能否被打开
     *
     * @param context 上下文
     * @param uri 要判断的uri
     */
    public static boolean canOpen(Context context, String uri) {
        // Builds a plain ComponentContext, whereas openUri builds a RouteRequest.
        return canRoute(new ComponentContext(context, uri));
    }

    /**
     * 判断一个ComponentContext能否被处理
     *
     * @param componentContext 组件上下文
     */
    public static boolean canRoute(ComponentContext componentContext) {
        return getRouter().canHandle(componentContext);
    }

    /**
     * 获取接口指定的所有子类的类型
     *
     * @param param 接口
     */
    public static <I, T extends I> List<Class<T>> getImplClasses(final Class<I> param) {
        // Returns the registered implementation classes without creating instances.
        final ServiceLoader<I> loader = ServiceLoader.load(param);
        return loader.getAllClasses();
    }

    /**
     * 获取接口的所有实现
     *
     * @param param 接口
     */
    public static <I, T extends I> List<T> getAllServices(final Class<I> param) {
        final ServiceLoader<I> loader = ServiceLoader.load(param);
        return loader.getAll();
    }

    /**
     * 获取接口的所有实现（使用指定的Context）
     *
     * @param param 接口
     * @param context 上下文
     */
    public static <I, T extends I> List<T> getImplementsWithContext(final Class<I> param,
      Context context) {
        final ServiceLoader<I> loader = ServiceLoader.load(param);
        return loader.getAllWithContext(context);
    }

    /**
     * 使用指定加载器创建接口的所有实现
     *
     * @param param 接口
     * @param loader 服务加载器
     */
    public static <I, T extends I> List<T> getImplementsWithLoader(final Class<I> param,
      IFactory loader) {
        final ServiceLoader<I> sl = ServiceLoader.load(param);
        return sl.getAllWithFactory(loader);
    }

    /**
     * 获取接口的所有实现
     *
     * @param param 接口
     * @param loader 服务加载器
     * @param initializer 服务初始化器
     */
    public static <I, T extends I> List<T> getImplementsWithInitializer(final Class<I> param,
      IFactory loader, ValueCallback2<T> initializer) {
        final ServiceLoader<I> sl = ServiceLoader.load(param);
        return sl.getAllWithInitializer(loader, initializer);
    }

    /**
     * 获取路由器
     */
    public static RootComponentHandler getRouter() {
        // With no context, a fallback default handler is created with a null Context.
        return getRouterOrDefault(null);
    }

    /**
     * 获取路由器，若未初始化，返回默认实现
     */
    public static RootComponentHandler getRouterOrDefault(ComponentContext componentContext) {
        // Nothing is cached on this path, so each call without init logs again and returns a new
        // DefaultRootHandler.
        if (routerImpl == null) {
            ComponentLog.fatal(new RuntimeException("请先调用init初始化UriRouter"));
            if (componentContext != null) {
                return new com.heytap.cdo.component.common.DefaultRootHandler(componentContext.getContext());
            }
            return new com.heytap.cdo.component.common.DefaultRootHandler(null);
        } else {
            return routerImpl;
        }
    }

    /**
     * 获取路由器配置项
     */
    public static RouterConfig getConfig() {
        // Creates a default config on first call and stores it. From then on, resolveService sees
        // a non-null config.
        if (routerConfig == null) {
            routerConfig = new RouterConfig();
        }
        return routerConfig;
    }

    /**
     * 获取服务的实例，不存在时抛出异常
     *
     * @param clazz 服务接口
     */
    @NonNull
    public static <T> T requireService(@NonNull Class<T> clazz) {
        // Unlike the other require* overloads, a missing service throws here instead of returning
        // null.
        T service = getNamedService(clazz, "");
        if (service == null) {
            throw new NullPointerException(
              "there is no implementation of" + clazz.getCanonicalName());
        }
        return service;
    }

    /**
     * 获取服务的实例
     *
     * @param clazz 服务接口
     */
    @Nullable
    public static <T> T requireServiceWithContext(Class<T> clazz, Context context) {
        // May return null; only requireService enforces presence.
        return getNamedServiceWithLoader(clazz, "", new com.heytap.cdo.component.service.ContextFactory(context));
    }

    /**
     * 获取服务的实例
     *
     * @param clazz 服务接口
     * @param context Context
     * @param initializer 服务初始化器
     */
    @Nullable
    public static <T> T requireServiceWithContextAndInitializer(Class<T> clazz, Context context,
      ValueCallback2<T> initializer) {
        return getNamedServiceWithLoaderAndInitializer(clazz, "", new com.heytap.cdo.component.service.ContextFactory(context),
          initializer);
    }

    /**
     * 获取服务的实例
     *
     * @param clazz 服务接口
     * @param loader 服务加载器
     */
    @Nullable
    public static <T> T requireServiceWithLoader(Class<T> clazz, IFactory loader) {
        return getNamedServiceWithLoaderAndInitializer(clazz, "", loader, null);
    }

    /**
     * 获取服务的实例
     *
     * @param clazz 服务接口
     * @param loader 服务加载器
     * @param initializer 服务初始化器
     */
    @Nullable
    public static <T> T requireServiceWithLoaderAndInitializer(Class<T> clazz,
      IFactory loader, ValueCallback2<T> initializer) {
        return getNamedServiceWithLoaderAndInitializer(clazz, "", loader, initializer);
    }

    /**
     * 获取服务的实例
     *
     * @param clazz 服务接口
     * @param initializer 服务初始化器
     */
    @Nullable
    public static <T> T requireServiceWithInitializer(Class<T> clazz,
      ValueCallback2<T> initializer) {
        // Goes through getServiceWithInitializer, so it uses the default factory and skips the
        // "_mock" key.
        return getServiceWithInitializer(clazz, "", initializer);
    }

    /**
     * 获取命名服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     */
    @Nullable
    public static <T> T getNamedService(Class<T> clazz, String name) {
        // Uses the shared default factory and no explicit initializer.
        return getNamedServiceWithLoader(clazz, name, com.heytap.cdo.component.components.DefaultFactory.getInstance());
    }

    /**
     * 获取命名服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     * @param context Context
     */
    @Nullable
    public static <T> T getNamedServiceWithContext(Class<T> clazz, String name, Context context) {
        return getNamedServiceWithLoader(clazz, name, new com.heytap.cdo.component.service.ContextFactory(context));
    }

    /**
     * 获取命名服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     * @param context Context
     * @param initializer 服务初始化器
     */
    @Nullable
    public static <T> T getNamedServiceWithInitializer(Class<T> clazz, String name, Context context,
      ValueCallback2<T> initializer) {
        return getNamedServiceWithLoaderAndInitializer(clazz, name, new com.heytap.cdo.component.service.ContextFactory(context),
          initializer);
    }

    /**
     * 获取命名服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     * @param loader 服务加载器
     */
    @Nullable
    public static <T> T getNamedServiceWithLoader(Class<T> clazz, String name,
      IFactory loader) {
        return getNamedServiceWithLoaderAndInitializer(clazz, name, loader, null);
    }

    /**
     * 获取命名服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     * @param loader 服务加载器
     * @param initializer 服务初始化器
     */
    @Nullable
    public static <T> T getNamedServiceWithLoaderAndInitializer(Class<T> clazz, String name,
      IFactory loader, ValueCallback2<T> initializer) {
        return resolveService(clazz, name, loader, initializer, false);
    }

    /**
     * 获取服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     * @param loader 服务加载器
     * @param initializer 服务初始化器
     * @param randomMock 是否查找 {@code name} 对应的 Mock 实现
     */
    @Nullable
    public static <T> T resolveService(Class<T> clazz, String name, IFactory loader,
      ValueCallback2<T> initializer, boolean randomMock) {
        // Makes sure the loader has its registrations before any lookup below.
        ServiceLoader.lazyInit();
        // The initializer is chosen before the name is normalized, so an empty name looks up
        // "default_service_initializer_key" rather than "default_service_key".
        if (initializer == null) {
            com.heytap.cdo.component.service.InitializerLoader<T> defaultInitializer = com.heytap.cdo.component.service.InitializerLoader.of(
                clazz);
            initializer = defaultInitializer.getInitializer(
              TextUtils.isEmpty(name) ? "default_service_initializer_key" : name);
        }
        // Example for name "" with randomMock true: the lookups try
        // "default_service_key_mock_silently", then "default_service_key_mock", then
        // "default_service_key", then "default_service_key" + DEFAULT_SUFFIX. For "pay" with false
        // they try "pay_mock_silently", "pay", then that same default key.
        name = TextUtils.isEmpty(name) ? "default_service_key" : name;
        /**
         * 先查找静默 Mock 实现。
         */
        T service = ServiceLoader.load(clazz)
          .get(name + "_mock_silently", loader,
            initializer);

        // The "_mock" key is tried only when the caller allows it; the silent mock is always tried
        // first.
        if (null == service && randomMock) {
            /**
             * 允许时查找 Mock 实现。
             */
            service = ServiceLoader.load(clazz)
              .get(name + "_mock", loader, initializer);
        }
        if (null == service) {
            service = ServiceLoader.load(clazz).get(name, loader, initializer);
        }
        // This fallback ignores the requested name, so any named lookup can end up with the shared
        // default implementation.
        if (null == service) {
            service = ServiceLoader.load(clazz)
              .get("default_service_key" + RouterConstants.DEFAULT_SUFFIX, loader,
                initializer);
        }

        // The error is logged even when a proxy is built afterwards.
        if (null == service) {
            ComponentLog.error(
              "there is no implementation of " + clazz.getCanonicalName() + " with key " + name);
            try {
                // A proxy is built only for interfaces and only when a config with
                // enableDynamicProxy is present; otherwise the method returns null.
                if (routerConfig != null && routerConfig.enableDynamicProxy && clazz.isInterface()) {
                    ComponentLog.info("build dynamic proxy impl of " + clazz.getCanonicalName());
                    // The cast holds because the proxy implements exactly clazz; its calls go to
                    // EmptyInvocationHandler.
                    service = (T) Proxy.newProxyInstance(clazz.getClassLoader(),
                      new Class<?>[]{clazz}, new com.heytap.cdo.component.utils.EmptyInvocationHandler());
                    // The listener is told the normalized name, e.g. "default_service_key" for an
                    // empty name.
                    InstanceCreateListener instanceCreateListener = routerConfig.instanceCreateListener;
                    if (instanceCreateListener != null) {
                        instanceCreateListener.onInstanceCreated(clazz, name);
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable means a failed proxy leaves service null instead of
                // propagating out of the lookup.
                ComponentLog.error(clazz.getCanonicalName() + " dynamic proxy fail " + e);
            }
        }
        return service;
    }

    /**
     * 获取服务的实例
     *
     * @param clazz 服务接口
     * @param name 服务名称
     * @param initializer 服务初始化器
     */
    @Nullable
    public static <T> T getServiceWithInitializer(Class<T> clazz, String name,
      ValueCallback2<T> initializer) {
        // Default factory with the mock-free lookup chain.
        return getNamedServiceWithLoaderAndInitializer(clazz, name, com.heytap.cdo.component.components.DefaultFactory.getInstance(),
          initializer);
    }

    /**
     * 获取命名实现的类型
     *
     * @param param 接口
     * @param nameKey 实现的name
     */
    public static <I, T extends I> Class<T> getImplClassByName(final Class<I> param, String nameKey) {
        final ServiceLoader<I> loader = ServiceLoader.load(param);
        // Resolves one implementation class by its registered name without creating it.
        return loader.getImplClass(nameKey);
    }

    /**
     * 设置路由器实例，等同于 {@link #init(RootComponentHandler, RouterConfig)} 不传配置
     *
     * @param router 路由器的实现类
     */
    public static void setRouter(@NonNull RootComponentHandler router) {
        // With a null config, the existing config and logging settings are kept; only the first
        // router is ever stored.
        init(router, null);
    }

}
