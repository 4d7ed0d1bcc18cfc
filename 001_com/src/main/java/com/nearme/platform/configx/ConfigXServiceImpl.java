package com.nearme.platform.configx;

import com.nearme.config.ConfigService;
import com.nearme.config.IConfigXService;

import java.util.Map;

import log.ILogger;
import modules.ConfigRegistry;
import config2.ConfigFetcher;
import stat.ConfigStatListener;

public class ConfigXServiceImpl implements IConfigXService {

    private final IConfigXService service = ConfigService.getInstance();

    @Override public void init() { service.init(); }
    @Override public void destroy() { service.destroy(); }
    @Override public void clearConfig() { service.clearConfig(); }
    @Override public ConfigRegistry getRegistry() { return service.getRegistry(); }
    @Override public String getConfigProtocols() { return service.getConfigProtocols(); }
    @Override public void loadAllConfig() { service.loadAllConfig(); }
    @Override public void pullConfig(String key) { service.pullConfig(key); }
    @Override public Map<String, String> getRequestHeader() { return service.getRequestHeader(); }
    @Override public void handleResponseHeader(Map<String, String> headers) { service.handleResponseHeader(headers); }
    @Override public void setHttpDelegate(ConfigFetcher delegate) { service.setHttpDelegate(delegate); }
    @Override public void setLogDelegate(ILogger logger) { service.setLogDelegate(logger); }
    @Override public void setStatDelegate(ConfigStatListener listener) { service.setStatDelegate(listener); }
    @Override public void useTestServer(boolean value) { service.useTestServer(value); }
}
