package com.heytap.jsbridge.common;

import androidx.annotation.NonNull;

import android.content.Context;

import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.Env;
import com.heytap.nearx.cloudconfig.api.AreaCode;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.heytap.nearx.cloudconfig.observable.Subscriber;

import java.util.List;

import kotlin.Unit;

public class CloudConfigHelper {

    public static void subscribeConfig(CloudConfigCtrl cloudConfigCtrl, PermissionsLoadListener listener) {
        cloudConfigCtrl.a(ApiPermissionConfigService.class)
                .observeEntities()
                .o(Scheduler.h())
                .k(new Subscriber<List<ApiPermissionConfigEntity>>(){

                    @Override
                    public void a(@NonNull Throwable exception) {

                    }

                    @Override
                    public Unit invoke(List<ApiPermissionConfigEntity> apiPermissionConfigEntities) {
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

    public static CloudConfigCtrl buildCloudConfigCtrl(Context context, String productId, AreaCode areaCode, boolean release){
        return new CloudConfigCtrl.Builder()
                .k(ApiPermissionConfigService.class)
                .c(areaCode)
                .b(release ? Env.RELEASE : Env.DEV)
                .t(release ? com.heytap.common.n_2.LEVEL_NONE : com.heytap.common.n_2.LEVEL_VERBOSE)
                .g(context.getCacheDir().getAbsolutePath())
                .w(productId)
                .e(context);
    }
}
