/*
 * Runs a BarStructRequest for the key given at construction as a lifecycle-aware task, then passes
 * the response to success listeners or the exception to failure listeners.
 */
package com.ixlalor.gamespace.domain.transaction;

import androidx.annotation.h0;
import androidx.lifecycle.i_2;

import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.dynamic.client.dto.struct.BarWrapperDto;
import com.ixlalor.gamespace.feature.inbox.net.LifecycleAwareTransaction;
import com.ixlalor.gamespace.network.request.BarStructRequest;

public class IxreTecTransaction extends LifecycleAwareTransaction<ResponseDto<BarWrapperDto>> {

    private BarStructRequest structRequest;
    private String requestKey;

    public IxreTecTransaction(@h0 i_2 lifecycleOwner, String requestKey) {
        super(lifecycleOwner);
        this.requestKey=requestKey;
        structRequest=new BarStructRequest(requestKey);
    }

    @Override
    protected ResponseDto<BarWrapperDto> onTask() {
        ResponseDto<BarWrapperDto> result=null;
        try {
            result = executeRequest(structRequest);
            notifySuccess(result,1);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed(0,e);
        }
        return result;
    }
    
}
