package sdk.vs.base.core.net;

/**
 * Puts a request's payload text into the envelope's data field. The server's encoding is not
 * known here, so the text goes as it is (passthrough, as StringDecoder.decode).
 */
public class DataEncoder {

    public static String encode(String json) {
        return json;
    }
}
