package services;

import static org.junit.Assert.assertTrue;

import com.nearme.ComponentManager;
import com.nearme.scheduler.ISchedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The platform's schedulers, which ComponentManager takes from the router as the generated init registers them, run work off the caller's thread. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerProviderTest {

    @Test
    public void ioSchedulerRunsATask() throws Exception {
        ISchedulers schedulers = ComponentManager.getInstance().getSchedulers();
        assertTrue(schedulers instanceof SchedulerProvider);
        CountDownLatch done = new CountDownLatch(2);
        Thread caller = Thread.currentThread();
        schedulers.io().schedule(() -> { if (Thread.currentThread() != caller) done.countDown(); });
        schedulers.computation().schedule(done::countDown, 10, TimeUnit.MILLISECONDS);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
