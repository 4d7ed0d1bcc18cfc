/*
 * Registered through RouterService as the ISchedulers implementation; each method hands back the
 * matching scheduler from TransactionManager.getSchedulers(), and the class holds no state of its
 * own.
 */
package services;

import com.heytap.cdo.component.annotation.RouterService;
import com.nearme.scheduler.IScheduler;
import com.nearme.scheduler.ISchedulers;
import com.nearme.transaction.TransactionManager;

@RouterService(interfaces = ISchedulers.class)
public class SchedulerProvider implements ISchedulers {

    @Override
    public IScheduler computation() {
        // The schedulers object is fetched on every call, not stored here.
        return TransactionManager.getSchedulers().computation();
    }

    @Override
    public IScheduler io() {
        return TransactionManager.getSchedulers().io();
    }

    @Override
    public IScheduler mainThread() {
        return TransactionManager.getSchedulers().mainThread();
    }

    @Override
    public IScheduler newThread() {
        return TransactionManager.getSchedulers().newThread();
    }
}
