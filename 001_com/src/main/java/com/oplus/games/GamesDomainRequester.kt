/*
 * Answers a domain request only when the listener is a TransactionEndListener for annotation
 * lists, fetching annotations through DomainApiProxy with the argument "2"; any other listener is
 * ignored.
 */
package com.oplus.games

import com.heytap.global.community.dto.res.AnnotationDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.DomainApiProxy
import domain.DomainRequester

class GamesDomainRequester : DomainRequester {
    override fun request(listenner: Any) {
        @Suppress("UNCHECKED_CAST")
        (listenner as? TransactionEndListener<ResponseDto<List<AnnotationDto>>>)?.let {
            DomainApiProxy.getAnnotations("2", it)
        }
    }
}
