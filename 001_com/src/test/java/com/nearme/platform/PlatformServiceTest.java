package com.nearme.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.heytap.cdo.client.CdoApplicationLike;
import com.nearme.common.util.AppUtil;
import com.nearme.platform.config.DeepSleepNotifier;
import com.nearme.platform.route.IRouteManager;
import com.nearme.transaction.TransactionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's start makes the product's platform application over the app, which follows the
 * activities (top activity, foreground) and starts the platform service; its callers get its components: the deep-sleep notifier's calls go through
 * the route manager to the method under their route, the login status transaction asks the
 * account manager (nobody is signed in), and the config component answers "" before any config.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformServiceTest {

    @Test
    public void startHandsOutPlatformComponents() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(AppUtil.getAppContext() instanceof CdoApplicationLike);
        CdoApplicationLike appLike = (CdoApplicationLike) AppUtil.getAppContext();
        assertSame(application, appLike.getApplication());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertSame(screen.get(), appLike.getTopActivity());
        assertTrue(AppUtil.isForeground());
        screen.pause().stop().destroy();
        assertFalse(AppUtil.isForeground());

        IPlatformService service = PlatformService.getInstance(AppUtil.getAppContext());
        IRouteManager routes = service.getRouteManager();
        assertSame(routes, service.getRouteManager());
        List<Object> jobs = new ArrayList<>();
        routes.registerRouteMethod("cdo://DeepSleepNetAccessHelper/Void_notify_use_network_start_string_jobName",
                (caller, args, callback) -> jobs.add("start " + args[0]));
        routes.registerRouteMethod("cdo://DeepSleepNetAccessHelper/Void_notify_use_network_end_string_jobName",
                (caller, args, callback) -> jobs.add("end " + args[0]));
        DeepSleepNotifier.notifyNetworkStart("store_config");
        DeepSleepNotifier.notifyNetworkEnd("store_config");
        assertEquals("[start store_config, end store_config]", jobs.toString());

        assertEquals("", service.getConfigService().getConfig("switch"));

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Boolean> login = new AtomicReference<>();
        service.getAccountManager().getLoginStatus(new TransactionListener<Boolean>() {
            @Override
            public void onTransactionSucess(int type, int id, int code, Boolean result) {
                login.set(result);
                done.countDown();
            }

            @Override
            public void onTransactionFailed(int type, int id, int code, Object reason) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(Boolean.FALSE, login.get());
    }
}
