/*
 * Asks for an UpdateGuideDto for one package name through a PackageNameRequest and returns the
 * ResponseDto. It notifies 200 on return or 500 with the BaseDALException.
 */
package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.UpdateGuideDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.PackageNameRequest;

import log.Logger;

public class VersionTransaction extends RequestTransaction<ResponseDto<UpdateGuideDto>> {

    private String pkgName;

    public VersionTransaction(String pkg) {
        this.pkgName = pkg;
    }

    @Override
    protected ResponseDto<UpdateGuideDto> onTask() {
        ResponseDto<UpdateGuideDto> result = null;
        try {
            // The package name goes to the request unchanged; null or empty names are not checked
            // here.
            result = request4(new PackageNameRequest(pkgName));
            notifySuccess(result, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        // A null result here means the request threw, and listeners have already received the 500
        // failure.
        if (null != result) {
            Logger.d("VersionTransaction", "onTask code:" + result.getCode() + " msg:" + result.getMsg());
        }
        return result;
    }

}
