/*
 * Declares the "api_permission_config" cloud config item whose entity list CloudConfigHelper
 * subscribes to for whitelist updates.
 */
package com.heytap.jsbridge.common;

import com.oplus.nearx.cloudconfig.anotation.Config;
import com.oplus.nearx.cloudconfig.observable.ConfigObservable;

import java.util.List;

@Config(configCode = "api_permission_config", type = 1)
public interface ApiPermissionConfigService {

    ConfigObservable<List<ApiPermissionConfigEntity>> observeEntities();

}
