package com.nearme;

import com.nearme.cache.ICacheManager;
import com.nearme.common.util.AppUtil;
import com.nearme.event.IEventBus;
import com.nearme.imageloader.ImageLoader;
import com.nearme.log.ILogService;
import com.nearme.network.INetRequestEngine;
import com.nearme.scheduler.ISchedulers;
import com.nearme.sp.ISharedPreference;
import com.nearme.stat.ICdoStat;
import com.nearme.transaction.ITransactionManager;
import com.nearme.transaction.TransactionManager;

import router.ExpRouter;

/**
 * Hands out the process-wide platform components.
 */
public class ComponentManager {

    private static final ComponentManager INSTANCE = new ComponentManager();

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public ITransactionManager getTransactionManager() {
        return TransactionManager.getInstance();
    }

    public ISchedulers getSchedulers() {
        return ExpRouter.getService(ISchedulers.class);
    }

    /**
     * The log service registered with the router; null while none is registered.
     */
    public ILogService getLogService() {
        return ExpRouter.getService(ILogService.class);
    }

    public ICacheManager getCacheManager() {
        return ExpRouter.getService(ICacheManager.class);
    }

    public ICdoStat getCdoStat() {
        return ExpRouter.getService(ICdoStat.class);
    }

    public INetRequestEngine getNetRequestEngine() {
        return ExpRouter.getWithContext(INetRequestEngine.class, AppUtil.getAppContext());
    }

    public IEventBus getEventBus() {
        return ExpRouter.getService(IEventBus.class);
    }

    public ISharedPreference getSharedPreference() {
        return ExpRouter.getService(ISharedPreference.class);
    }

    public ImageLoader getImageLoader() {
        return ExpRouter.getWithContext(ImageLoader.class, AppUtil.getAppContext());
    }

    /**
     * Told of each platform component once initComponents has set it up.
     */
    public interface OnComponentInitListener {
        void onComponentInit(IComponent component);
    }

    private OnComponentInitListener onComponentInitListener;

    public void setOnComponentInitListener(OnComponentInitListener listener) {
        onComponentInitListener = listener;
    }

    /**
     * Sets up each registered platform component that is an {@link IComponent} with the
     * application context, and tells the listener of each.
     */
    public void initComponents() {
        Object[] services = {getLogService(), getCacheManager(), getNetRequestEngine(), getCdoStat(),
                getEventBus(), getSharedPreference()};
        for (Object service : services) {
            if (service instanceof IComponent) {
                IComponent component = (IComponent) service;
                component.initial(AppUtil.getAppContext());
                if (onComponentInitListener != null) {
                    onComponentInitListener.onComponentInit(component);
                }
            }
        }
    }
}
