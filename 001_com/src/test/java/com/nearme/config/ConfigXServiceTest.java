package com.nearme.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.cdo.component.generated.service.ServiceInit_65c0f1b55e2c6875e6da5b590dba06ff;
import com.heytap.cdo.config.domain.model.ConfigDto;
import com.heytap.cdo.config.domain.model.ModuleConfigDto;
import com.nearme.common.util.AppUtil;
import com.nearme.platform.configx.ConfigXServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.model.ConfigItem;
import router.ExpRouter;

/** The config service, found through the router as the generated registration names it, pulls and hands out a module's config. */
@RunWith(RobolectricTestRunner.class)
public class ConfigXServiceTest {

    @Test
    public void pulledConfigReachesItsModuleAndIsCached() throws Exception {
        AppUtil.setApplicationContext(RuntimeEnvironment.getApplication());
        ServiceInit_65c0f1b55e2c6875e6da5b590dba06ff.init();
        IConfigXService service = ExpRouter.getService(IConfigXService.class);
        assertTrue(service instanceof ConfigXServiceImpl);

        final List<Map<String, String>> received = new ArrayList<>();
        service.getRegistry().register("games", new ConfigItem("1") {
            @Override
            public void updateConfig(ModuleConfigDto module) {
                received.add(module.getModuleConfigs());
            }
        });
        final List<String> asked = new ArrayList<>();
        service.setHttpDelegate((url, headers, params) -> {
            asked.add(url + " " + headers.get("protocol"));
            ModuleConfigDto module = new ModuleConfigDto();
            module.setModule("games");
            module.setModuleConfigs(new HashMap<>(Collections.singletonMap("switch", "on")));
            ConfigDto dto = new ConfigDto();
            dto.setConfigVersion("v2");
            dto.setConfigList(new ArrayList<>(Collections.singletonList(module)));
            return dto;
        });

        service.loadAllConfig();
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Collections.singletonList("config/common/pull games#1"), asked);
        assertEquals(Collections.singletonList(Collections.singletonMap("switch", "on")), received);
        assertEquals("v2", ConfigService.getInstance().getCachedConfig().getConfigVersion());
    }
}
