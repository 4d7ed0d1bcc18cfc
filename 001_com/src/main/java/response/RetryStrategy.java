package response;

import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.Request;

/**
 * Decides after a failed attempt whether to send the request again: return to retry, throw to stop.
 */
public interface RetryStrategy {

    void retry(Request request, BaseDALException cause) throws BaseDALException;
}
