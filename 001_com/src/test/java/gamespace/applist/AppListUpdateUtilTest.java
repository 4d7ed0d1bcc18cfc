package gamespace.applist;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

/** The whitelist file in the files dir fills the launch timeouts and the hidden list. */
@RunWith(RobolectricTestRunner.class)
public class AppListUpdateUtilTest {

    @Test
    public void refreshReadsTheLocalWhitelist() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "sys_gamespace_applist_whitelist_local.xml"))) {
            w.write("<list><default_open name=\"a.game\" timeout=\"9000\" usage_power_ratio=\"4.5\"/>"
                    + "<default_open name=\"b.game\" timeout=\"soon\"/><default_hide name=\"c.app\"/></list>");
        }
        AppListUpdateUtil.getInstance(app).refreshClearingList(app);
        assertEquals(9000, (int) AppListUpdateUtil.getDefaultOpenMap().get("a.game"));
        assertEquals(AppListUpdateUtil.DEFAULT_COLD_TIMEOUT, (int) AppListUpdateUtil.getDefaultOpenMap().get("b.game"));
        assertEquals(4.5, AppListUpdateUtil.getDefaultUsagePowerRatioMap().get("a.game"), 0);
        assertEquals(Collections.singletonList("c.app"), AppListUpdateUtil.getDefaultHideList());
    }

    @Test
    public void withoutAWhitelistTheBundledVoiceListIsRead() {
        Context app = RuntimeEnvironment.getApplication();
        AppListUpdateUtil.getInstance(app).refreshClearingList(app);
        assertEquals(Collections.emptyList(), AppListUpdateUtil.getMagicVoiceSupportedGameList());
        assertEquals(0, AppListUpdateUtil.getDefaultOpenMap().size());
    }
}
