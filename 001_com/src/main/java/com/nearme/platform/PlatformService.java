/*
 * Creates platform components lazily by name and caches them. Each getter asks getComponent, which
 * on a miss builds the component under the instance lock, initialises it with the application
 * context, reports it to the application and stores it in a concurrent map. init and exit attach
 * and detach a foreground listener that uploads offline statistics, and exit also destroys the
 * whoops component if one was created. init and exit require the application object to implement
 * AppServiceProvider, and component creation requires it to be a PlatformApplication.
 */
package com.nearme.platform;

import android.app.Application;
import android.content.Context;

import com.nearme.ComponentInitListener;
import com.nearme.ComponentManager;
import com.nearme.IComponent;
import com.nearme.common.util.AppUtil;
import com.nearme.module.app.AppServiceProvider;
import com.nearme.module.app.ForegroundStateListener;
import com.nearme.module.util.LogUtil2;
import com.nearme.platform.account.AccountFactory;
import com.nearme.platform.account.IAccountManager;
import com.nearme.platform.app.PlatformApplication;
import com.nearme.platform.config.ConfigComponent;
import com.nearme.platform.config.ConfigProvider;
import com.nearme.platform.module.ModuleManager;
import com.nearme.platform.route.IRouteManager;
import com.nearme.platform.route.RouteManagerImpl;
import com.nearme.platform.stat.StatComponent;
import com.nearme.platform.whoops.IWhoopsModuleManager;
import com.nearme.platform.whoops.WhoopsComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import annotation.Exported;

/**
 * 提供给应用的统一入口服务实现.
 *
 */
@Exported
public class PlatformService implements IPlatformService, ComponentInitListener {

    private final Context context;
    /** 所有的组件 */
    private final Map<String, IComponent> componentMap = new ConcurrentHashMap<String, IComponent>();
    /** whoops component */
    private IComponent whoopsComponent;
    /** The singleton instance. */
    private static PlatformService instance;
    /** 初始化依赖标记 */
    private int initFlags = 0;

    /**
     * Uploads offline UIDEBUG statistics on every switch to foreground or background; going to
     * background also saves pending statistics to the database asynchronously.
     */
    private ForegroundStateListener appLifecycleCallback = new ForegroundStateListener() {
        @Override
        public void onForeground(Application application) {
            ComponentManager.getInstance().getCdoStat().uploadOffline(StatComponent.UIDEBUG);
        }

        @Override
        public void onBackground(Application application) {
            ComponentManager.getInstance().getCdoStat().uploadOffline(StatComponent.UIDEBUG);
            ComponentManager.getInstance().getCdoStat().saveToDBAsync();
        }
    };

    /**
     * 获取组件.
     *
     * @param cname The component name.
     * @return The component instance.
     */
    private IComponent getComponent(String cname) {
        // Double-checked lookup: the lock-free read serves cached components, and the read is
        // repeated under the lock so two threads cannot both create the same component. Names that
        // createComponent does not know yield null and are not cached, so each such call tries
        // again.
        IComponent component = componentMap.get(cname);
        if (component == null) {
            synchronized (this) {
                component = componentMap.get(cname);
                if (component == null) {
                    return createComponent(cname);
                }
            }
        }

        return component;
    }

    /**
     * Runs initial and the init callback before putting the component in the map, so lock-free
     * readers in getComponent never see an uninitialised component. A null argument returns null
     * without registering anything.
     */
    private synchronized IComponent registerComponent(IComponent c) {
        if (c == null) {
            return null;
        }

        c.initial(context);
        onComponentInit(c);
        componentMap.put(c.getComponentName(), c);
        return c;
    }

    private void reportDeepLoop(String cname) {
        LogUtil2.error("ComponentInit", "getServiceComponent deepLoop:" + cname);
    }

    /**
     * Each known name owns one bit of initFlags (bits 0, 8, 12, 16 and 24), which is set while its
     * component is being built. Finding the bit already set means that creating the component led
     * back to its own creation; this is logged and creation then continues.
     */
    private IComponent createComponent(String cname) {

        if (Component.COMPONENT_ACCOUNT.equals(cname)) {
            if ((initFlags & (1 << 0)) != 0) {
                reportDeepLoop(cname);
            }
            initFlags = initFlags | (1 << 0);
            try {
                return registerComponent(AccountFactory.createAccountManager());
            } finally {
                initFlags = 0x11111110 & initFlags;
            }
        }else if (Component.COMPONENT_ROUTE_MNG.equals(cname)) {
            if ((initFlags & (1 << 8)) != 0) {
                reportDeepLoop(cname);
            }
            initFlags = initFlags | (1 << 8);
            try {
                RouteManagerImpl component = new RouteManagerImpl();
                return registerComponent(component);
            } finally {
                initFlags = 0x11111011 & initFlags;
            }
        } else if (Component.COMPONENT_MODULE_MNG.equals(cname)) {
            if ((initFlags & (1 << 12)) != 0) {
                reportDeepLoop(cname);
            }
            initFlags = initFlags | (1 << 12);
            try {
                ModuleManager component = new ModuleManager();
                return registerComponent(component);
            } finally {
                initFlags = 0x11110111 & initFlags;
            }
        }  else if (Component.COMPONENT_CONFIG.equals(cname)) {
            if ((initFlags & (1 << 16)) != 0) {
                reportDeepLoop(cname);
            }
            initFlags = initFlags | (1 << 16);
            try {
                ConfigComponent component = new ConfigComponent();
                return registerComponent(component);
            } finally {
                initFlags = 0x11101111 & initFlags;
            }
        } else if (Component.COMPONENT_WHOOPS.equals(cname)) {
            if ((initFlags & (1 << 24)) != 0) {
                reportDeepLoop(cname);
            }
            initFlags = initFlags | (1 << 24);
            try {
                // The whoops instance is also kept in a field so that exit can destroy it without
                // a map lookup.
                WhoopsComponent whoopsComponent = (WhoopsComponent) registerComponent(new WhoopsComponent());
                this.whoopsComponent = whoopsComponent;
                return whoopsComponent;
            } finally {
                initFlags = 0x10111111 & initFlags;
            }
        }

        return null;
    }


    private PlatformService(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context matters: its application context is stored, and later
     * arguments are ignored.
     */
    public static IPlatformService getInstance(Context context) {

        if (instance == null) {
            synchronized (IPlatformService.class) {
                if (instance == null) {
                    instance = new PlatformService(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    @Override
    public void init() {
        ((AppServiceProvider) AppUtil.getAppContext()).addForegroundListener(appLifecycleCallback);
    }

    @Override
    public void exit() {
        ((AppServiceProvider) AppUtil.getAppContext()).removeForegroundListener(appLifecycleCallback);

        // Reads the field once into a local before the null check and the destroy call.
        IComponent whoopsComponent = this.whoopsComponent;
        if (whoopsComponent != null) {
            whoopsComponent.destroy();
        }
    }

    /**
     * Each typed getter casts whatever getComponent returns, so it gets null when the factory
     * produced no component.
     */
    @Override
    public IAccountManager getAccountManager() {
        return (IAccountManager) getComponent(Component.COMPONENT_ACCOUNT);
    }

    @Override
    public ConfigProvider getConfigService() {
        return (ConfigProvider) getComponent(Component.COMPONENT_CONFIG);
    }

    @Override
    public ModuleManager getModuleManager() {
        return (ModuleManager) getComponent(Component.COMPONENT_MODULE_MNG);
    }

    @Override
    public IRouteManager getRouteManager() {
        return (IRouteManager) getComponent(Component.COMPONENT_ROUTE_MNG);
    }

    @Override
    public IWhoopsModuleManager getWhoopsModuleManager() {
        return (IWhoopsModuleManager) getComponent(Component.COMPONENT_WHOOPS);
    }


    /**
     * Called from registerComponent for every newly created component, before it is cached.
     */
    @Override
    public void onComponentInit(IComponent c) {
        PlatformApplication app = (PlatformApplication) AppUtil.getAppContext();
        app.onComponentInit(c);
    }

    @Override
    public boolean hasNetMonitor() {
        return true;
    }
}
