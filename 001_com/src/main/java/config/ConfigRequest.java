/*
 * Describes a GET request to the config endpoint: device model, OS version and brand OS version
 * are captured at construction, the reply parses as ConfigDto, and the URL is HOST plus PATH_URL.
 */
package config;

import android.content.Context;

import com.heytap.cdo.common.domain.dto.config.ConfigDto;
import com.nearme.common.util.DeviceUtil;
import com.nearme.network.request.GetRequest;
import com.nearme.network.request.Ignore;

public class ConfigRequest extends GetRequest {
    @Ignore
    public static final String PATH_URL = "/common/v2/config";
    private String model;
    private int osVersion;
    private int romVersion;
    @Ignore
    public static String HOST;

    public ConfigRequest(Context context, String host) {
        // HOST is static, so the latest constructor call sets the URL for all instances.
        HOST = host;
        this.model = DeviceUtil.getPhoneName();
        this.osVersion = DeviceUtil.getOSIntVersion();
        romVersion = DeviceUtil.getBrandOSVersion();
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ConfigDto.class;
    }

    @Override
    public String getUrl() {
        return HOST + PATH_URL;
    }
}
