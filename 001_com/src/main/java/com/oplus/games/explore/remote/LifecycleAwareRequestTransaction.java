package com.oplus.games.explore.remote;

import androidx.lifecycle.Lifecycle;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.request.IRequest;
import com.oplus.games.explore.remote.net.LifecycleAwareTransaction;

class LifecycleAwareRequestTransaction extends LifecycleAwareTransaction {
    private final IRequest req;

    LifecycleAwareRequestTransaction(Lifecycle lifecycle, IRequest req) {
        super(lifecycle);
        this.req = req;
    }

    @Override
    protected Object onTask() {
        Object result = null;
        try {
            result = request4(req);
            notifySuccess(result, 200);
        } catch (BaseDALException e) {
            notifyFailed(500, e);
        }
        return result;
    }
}
