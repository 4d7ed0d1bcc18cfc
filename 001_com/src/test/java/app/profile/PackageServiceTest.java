package app.profile;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.UserManager;

import app.bridge.PackageOps;
import app.startup.OosFlavorImpl;
import com.oplus.games.core.BridgeRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The flavour's PackageService, which the application's start registers, answers PackageOps for the user's profiles. */
@RunWith(RobolectricTestRunner.class)
public class PackageServiceTest {

    @Test
    public void launcherActivitiesResolveThroughTheRegisteredService() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(OosFlavorImpl.INSTANCE, BridgeRegistry.getProvider());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = PackageOps.queryResolveInfo(
                app.getSystemService(UserManager.class), app.getPackageManager(), main, 0);
        assertEquals(1, found.size());
        assertEquals("com.ixlalor.gamespace.ui.main.MainActivity", found.get(0).activityInfo.name);
    }
}
