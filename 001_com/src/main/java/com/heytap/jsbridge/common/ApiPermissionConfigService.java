package com.heytap.jsbridge.common;

import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.observable.Observable;

import java.util.List;

@Config(configCode = "api_permission_config", type = 1)
public interface ApiPermissionConfigService {

    Observable<List<ApiPermissionConfigEntity>> observeEntities();

}
