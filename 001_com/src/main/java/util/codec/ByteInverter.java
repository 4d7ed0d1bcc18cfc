package util.codec;

/**
 * The pages that the server sends hidden (ec=1) stay as they are sent: the bytes are handed back
 * unchanged.
 */
public class ByteInverter {

    public static byte[] invertBytes(byte[] bytes) {
        return bytes;
    }
}
