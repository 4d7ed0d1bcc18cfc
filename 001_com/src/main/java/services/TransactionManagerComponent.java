/*
 * Registered through RouterService as the ITransactionManager implementation, and as an IComponent
 * named "transaction". It forwards cancel, interceptor and start calls to the TransactionManager
 * instance from getInstance(). It keeps no state, and its initial and destroy hooks do nothing, so
 * transaction handling rests entirely with TransactionManager. The startTransaction overloads
 * differ only in whether they pass a scheduler, plus a long and a TimeUnit, and in whether the
 * transaction is a BaseTransaction or a DeprecatedPrioritizedTransaction.
 */
package services;

import android.content.Context;

import com.heytap.cdo.component.annotation.RouterService;
import com.nearme.IComponent;
import com.nearme.scheduler.IScheduler;
import com.nearme.transaction.BaseTransaction;
import com.nearme.transaction.DeprecatedPrioritizedTransaction;
import com.nearme.transaction.ITagable;
import com.nearme.transaction.ITransactionInterceptor;
import com.nearme.transaction.ITransactionManager;
import com.nearme.transaction.TransactionManager;

import java.util.concurrent.TimeUnit;

@RouterService(interfaces=ITransactionManager.class)
public class TransactionManagerComponent implements IComponent, ITransactionManager {
    @Override
    public String getComponentName() { return "transaction"; }

    /**
     * No setup is needed, because every method looks up TransactionManager.getInstance() when it
     * is called.
     */
    @Override public void initial(Context context) {}
    @Override public void destroy() {}

    /**
     * Cancellation goes by tag object; TransactionManager decides which transactions match it.
     */
    @Override public void cancel(ITagable iTagable) {
        TransactionManager.getInstance().cancel(iTagable);
    }

    /**
     * The interceptor is passed to the shared instance from getInstance() and not kept here.
     */
    @Override public void setInterceptor(ITransactionInterceptor iTransactionInterceptor) {
        TransactionManager.getInstance().setInterceptor(iTransactionInterceptor);
    }

    @Override public void startTransaction(BaseTransaction baseTransaction) {
        TransactionManager.getInstance().startTransaction(baseTransaction);
    }

    @Override public void startTransaction(BaseTransaction baseTransaction, IScheduler iScheduler) {
        TransactionManager.getInstance().startTransaction(baseTransaction, iScheduler);
    }

    /**
     * The scheduler, l and timeUnit are passed on unchanged.
     */
    @Override public void startTransaction(BaseTransaction baseTransaction, IScheduler iScheduler, long l, TimeUnit timeUnit) {
        TransactionManager.getInstance().startTransaction(baseTransaction, iScheduler, l, timeUnit);
    }

    /**
     * The prioritized overloads return the int that TransactionManager gives back, unchanged.
     */
    @Override public int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction) {
        return TransactionManager.getInstance().startTransaction(deprecatedPrioritizedTransaction);
    }

    @Override public int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction, IScheduler iScheduler) {
        return TransactionManager.getInstance().startTransaction(deprecatedPrioritizedTransaction, iScheduler);
    }

    @Override public int startTransaction(DeprecatedPrioritizedTransaction deprecatedPrioritizedTransaction, IScheduler iScheduler, long l, TimeUnit timeUnit) {
        return TransactionManager.getInstance().startTransaction(deprecatedPrioritizedTransaction, iScheduler, l, timeUnit);
    }
}
