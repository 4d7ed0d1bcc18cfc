package com.oplus.games.explore.remote;

import com.nearme.network.request.IRequest;
import com.oplus.games.explore.remote.transaction.ExploreRequestTransaction;

class PageRequestTransaction extends ExploreRequestTransaction {
    PageRequestTransaction(IRequest req) {
        super(req);
    }
}
