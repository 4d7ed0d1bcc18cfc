/*
 * Base class for these transactions that routes requests to the network engine of the
 * ComponentManager singleton. Subclasses call request4 for a parsed result of the type the caller
 * infers, or compoundRequest for a NetResponse wrapper. Both header-free variants pass null
 * headers to the versions that take headers, which call the engine with a null first argument.
 */
package com.oplus.games.explore.remote.transaction

import android.content.Context
import com.nearme.ComponentManager
import com.nearme.network.exception.BaseDALException
import com.nearme.network.request.IRequest
import com.nearme.transaction.BaseTransaction
import response.NetResponse
import java.util.HashMap

abstract class RequestTransaction<T> @JvmOverloads constructor(
    context: Context? = null,
    type: Int = 0,
    priority: BaseTransaction.TransactionPriority? = BaseTransaction.TransactionPriority.HIGH
) : BaseTransaction<T>(type, priority) {
    /**
     * The context is only set when one is given. The no-argument constructor, which the subclasses
     * here use, leaves it unset and takes type 0 and HIGH priority.
     */
    init {
        context?.let { setContext(it) }
    }

    @Throws(BaseDALException::class)
    protected fun <E> compoundRequest(request: IRequest?): NetResponse<E> {
        return compoundRequestWithHeaders(request, null)
    }

    @Throws(BaseDALException::class)
    protected fun <E> compoundRequestWithHeaders(request: IRequest?, map: HashMap<String?, String?>?): NetResponse<E> {
        return ComponentManager.getInstance()
            .netRequestEngine
            .compoundRequest(null, request, map)
    }

    @Throws(BaseDALException::class)
    protected fun <E> request4(request: IRequest?): E {
        return requestWithHeaders(request, null)
    }

    @Throws(BaseDALException::class)
    protected fun <E> requestWithHeaders(request: IRequest?, map: HashMap<String?, String?>?): E {
        return ComponentManager.getInstance().netRequestEngine.request(null, request, map)
    }
}
