package services;

import static org.junit.Assert.assertTrue;

import com.heytap.cdo.component.service.ServiceRegistry;
import com.nearme.scheduler.ISchedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import router.ExpRouter;

/** ISchedulers found through the router, as the generated init registers it, runs work off the caller's thread. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerProviderTest {

    @Test
    public void ioSchedulerRunsATask() throws Exception {
        ServiceRegistry.register(ISchedulers.class, "default_service_key", SchedulerProvider.class, true);
        ISchedulers schedulers = ExpRouter.getService(ISchedulers.class);
        CountDownLatch done = new CountDownLatch(2);
        Thread caller = Thread.currentThread();
        schedulers.io().schedule(() -> { if (Thread.currentThread() != caller) done.countDown(); });
        schedulers.computation().schedule(done::countDown, 10, TimeUnit.MILLISECONDS);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
