package com.oplus.games.stat.net;

import com.heytap.global.community.dto.res.ConfigDto;
import com.heytap.global.community.dto.res.ResponseDto;

public class ConfigTransaction extends NetTransaction<ResponseDto<ConfigDto>> {
    private String pkgName;
    private ConfigRequest configRequest;

    public ConfigTransaction(String pkg) {
        this.pkgName = pkg;
        this.configRequest = new ConfigRequest(pkg);
    }

    @Override
    protected ResponseDto<ConfigDto> onTask() {
        ResponseDto<ConfigDto> responseDto = null;
        try {
            responseDto = requestData(configRequest);
            notifySuccess(responseDto, 1);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed(0, e);
        }
        return responseDto;
    }
}
