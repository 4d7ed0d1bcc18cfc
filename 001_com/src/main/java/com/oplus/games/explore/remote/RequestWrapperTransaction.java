package com.oplus.games.explore.remote;

import com.nearme.network.request.IRequest;
import com.oplus.games.explore.remote.transaction.ExploreRequestTransaction;

/**
 * Untyped transactions of DomainApiProxy: the listener's type says what the request answers.
 */
class RequestWrapperTransaction extends ExploreRequestTransaction {
    RequestWrapperTransaction(IRequest req) {
        super(req);
    }
}
