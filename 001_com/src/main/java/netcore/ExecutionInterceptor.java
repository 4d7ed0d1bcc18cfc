package netcore;

import com.nearme.network.internal.Request;

/**
 * Says which requests an interceptor handles.
 */
public interface ExecutionInterceptor {

    boolean accept(Request request);
}
