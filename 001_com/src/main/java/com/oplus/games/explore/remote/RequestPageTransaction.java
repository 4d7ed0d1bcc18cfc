package com.oplus.games.explore.remote;

import com.nearme.network.request.IRequest;
import com.oplus.games.explore.remote.transaction.ExploreRequestTransaction;

class RequestPageTransaction extends ExploreRequestTransaction {
    RequestPageTransaction(IRequest req) {
        super(req);
    }
}
