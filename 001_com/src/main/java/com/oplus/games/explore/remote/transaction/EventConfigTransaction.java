/*
 * Fetches a ConfigDto for one package name through a PackageStatusRequest that is built once in
 * the constructor. It notifies success with code 1 or failure with code 0.
 */
package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.ConfigDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.oplus.games.explore.remote.request.PackageStatusRequest;

import log.Logger;

public class EventConfigTransaction extends RequestTransaction<ResponseDto<ConfigDto>> {

    private String pkg;
    private PackageStatusRequest request;

    public EventConfigTransaction(String pkg) {
        this.pkg = pkg;
        this.request = new PackageStatusRequest(pkg);
    }

    @Override
    protected ResponseDto<ConfigDto> onTask() {
        ResponseDto<ConfigDto> result = null;
        try {
            // The same request object is reused each time onTask runs.
            result = request4(request);
            notifySuccess(result, 1);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed(0, e);
        }
        if (null != result) {
            Logger.d("EventConfigTransaction", "onTask code:" + result.getCode() + " msg:" + result.getMsg());
        }
        return result;
    }
}
