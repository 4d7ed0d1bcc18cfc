package response;

import java.util.Map;

/**
 * A parsed result together with the raw response it came from.
 */
public class NetResponse<T> {

    private final NetResponse2 response;
    private final T body;

    public NetResponse(NetResponse2 response, T body) {
        this.response = response;
        this.body = body;
    }

    public T getBody() {
        return body;
    }

    public int getCode() {
        return response == null ? 0 : response.getCode();
    }

    public Map<String, String> getHeaders() {
        return response == null ? null : response.getHeaders();
    }

    public NetResponse2 getResponse() {
        return response;
    }
}
