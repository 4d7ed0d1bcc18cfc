package com.oplus.games

import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.DomainApiProxy
import domain.DomainRequester

class GamesDomainRequester : DomainRequester {
    override fun request(listenner: Any) {
        (listenner as? TransactionEndListener<*>)?.let {
            DomainApiProxy.requestDomains("2", it)
        }
    }
}
