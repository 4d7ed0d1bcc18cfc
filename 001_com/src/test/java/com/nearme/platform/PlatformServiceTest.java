package com.nearme.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nearme.IComponent;
import com.nearme.platform.app.PlatformApplication;
import com.nearme.platform.app.PropertyReader;
import com.nearme.platform.app.StateListener;
import com.nearme.platform.config.DeepSleepNotifier;
import com.nearme.platform.route.IRouteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform service, on a platform application, builds each component once, tells the
 * application of it, and hands it to its callers: the deep-sleep notifier's calls go through the
 * route manager to the method under their route.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformServiceTest {

    @Test
    public void handsOutComponentsAndRoutesNotifierCalls() {
        Application application = RuntimeEnvironment.getApplication();
        HostApp app = new HostApp(application);
        IPlatformService service = PlatformService.getInstance(app);
        service.init();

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

        // Before the first config answer every read gives "".
        assertEquals("", service.getConfigService().getConfig("switch"));
        service.getModuleManager();
        List<String> names = new ArrayList<>();
        for (IComponent c : app.initialised) {
            names.add(c.getComponentName());
        }
        assertEquals("[routeManager, config, moduleManager]", names.toString());
    }

    /** The host's platform application, as a product's application delegate would be. */
    private static class HostApp extends PlatformApplication {
        final List<IComponent> initialised = new ArrayList<>();

        HostApp(Application application) {
            super(application, 0, false, 0L, 0L, new Intent());
        }

        @Override
        public void onComponentInit(IComponent component) {
            initialised.add(component);
        }

        @Override
        public Activity getTopActivity() {
            return null;
        }

        @Override
        protected void onActivityCreatedHook(Activity activity) {
        }

        @Override
        protected void onColdStart(Activity activity) {
        }

        @Override
        protected void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void registerStateListener(int stateProvider, StateListener stateListener) {
        }

        @Override
        public PropertyReader getPropertyReader() {
            return null;
        }

        @Override
        public boolean isOversea() {
            return false;
        }

        @Override
        public boolean isAutoUpdate() {
            return false;
        }

        @Override
        public boolean isTestEnv() {
            return false;
        }

        @Override
        public boolean isLoginRequired() {
            return false;
        }

        @Override
        public <T> T getConfigValue(String key, T defaultValue) {
            return defaultValue;
        }
    }
}
