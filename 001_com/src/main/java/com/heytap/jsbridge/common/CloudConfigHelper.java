/*
 * Connects the cloud config library to the whitelist. buildCloudConfigCtrl makes the config
 * controller that subscribeConfig must be given. subscribeConfig watches the API permission
 * config, converts each delivered entity list, installs it as the shared whitelist and then tells
 * the listener.
 */
package com.heytap.jsbridge.common;

import androidx.annotation.NonNull;

import android.content.Context;

import com.oplus.nearx.cloudconfig.ApiEnvironment;
import com.oplus.nearx.cloudconfig.CloudConfig;
import com.oplus.nearx.cloudconfig.observable.Subscriber2;

import java.util.List;

import kotlin.Unit;

public class CloudConfigHelper {

    public static void subscribeConfig(CloudConfig cloudConfigCtrl, PermissionsLoadListener listener) {
        cloudConfigCtrl.create(ApiPermissionConfigService.class)
                .observeEntities()
                .subscribe(new Subscriber2<List<ApiPermissionConfigEntity>>(){

                    @Override
                    public void onError(@NonNull Throwable exception) {

                    }

                    @Override
                    public Unit invoke(List<ApiPermissionConfigEntity> apiPermissionConfigEntities) {
                        // Each delivery replaces the whole whitelist; the listener, when given,
                        // gets the same converted list after it is installed.
                        List <WhiteListPermissionModel> beans = PermissionModelConverter.convertEntities(apiPermissionConfigEntities);
                        WhiteListManager.getInstance()
                                .setWhiteList(beans);

                        if(listener != null) {
                            listener.onPermissionsLoaded(beans);
                        }
                        return null;
                    }
                });
    }

    public static CloudConfig buildCloudConfigCtrl(Context context, String productId, boolean release){
        // release picks the release environment with debugging off, otherwise the test environment
        // with debugging on; config is cached under the app's cache directory.
        return new CloudConfig.Builder()
                .defaultConfigs(ApiPermissionConfigService.class)
                .apiEnv(release ? ApiEnvironment.RELEASE : ApiEnvironment.TEST)
                .debuggable(!release)
                .dir(context.getCacheDir().getAbsolutePath())
                .productId(productId)
                .build(context);
    }
}
