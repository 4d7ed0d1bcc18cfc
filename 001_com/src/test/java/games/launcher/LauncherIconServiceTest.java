package games.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.strings.LauncherIconProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.ExpRouter;

@RunWith(RobolectricTestRunner.class)
public class LauncherIconServiceTest {

    @Test
    public void routerServesTheLauncherIconAndNetSwitching() {
        LauncherIconProvider provider = ExpRouter.getService(LauncherIconProvider.class);
        assertEquals(R.mipmap.ic_launcher, provider.getIcLauncherId());
        assertTrue(RuntimeEnvironment.getApplication().getResources().getDrawable(provider.getIcLauncherId(), null) != null);
        assertTrue(provider.isSupportSwitchNet(RuntimeEnvironment.getApplication()));
    }
}
