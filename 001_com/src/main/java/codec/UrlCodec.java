/*
 * Percent-encodes and decodes the string form of a value as UTF-8. A null input, or any throwable
 * other than UnsupportedEncodingException, gives back an empty string.
 */
package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 类说明：字符串url编码解码
 */
public class UrlCodec {

    /**
     * 解码
     */
    public static String decode(Object value) {
        try {
            if (null != value) {
                // URLDecoder reads '+' as a space, so "a%20b+c" decodes to "a b c".
                return URLDecoder.decode(String.valueOf(value), "utf-8");
            }
        } catch (UnsupportedEncodingException u) {
            return String.valueOf(value);
        } catch (Throwable t) {
            return "";
        }
        return "";
    }

    /**
     * 编码
     */
    public static String encode(Object value) {
        try {
            if (null != value) {
                // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
                return URLEncoder.encode(String.valueOf(value), "utf-8");
            }
        } catch (UnsupportedEncodingException u) {
            return String.valueOf(value);
        } catch (Throwable t) {
            return "";
        }
        return "";
    }

}
