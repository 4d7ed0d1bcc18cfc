package vsbox.sdk.lib.core.services;

import java.util.HashMap;
import java.util.Map;

/**
 * The modules' background services by provider name (the message service "vim_provider_name");
 * this app registers none, so getService gives null.
 */
public class ServiceRouter {
    private static final Map<String, ModuleService> SERVICES = new HashMap<>();

    public static ModuleService getService(String providerName) {
        return SERVICES.get(providerName);
    }

    public interface ModuleService {
        void start();

        void refresh();
    }
}
