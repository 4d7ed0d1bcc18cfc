/*
 * Unchecked form that carries only a detail message, so callers need not declare it.
 */
package app.error;

public class MessageRuntimeException extends RuntimeException {

    public MessageRuntimeException(String detailMessage) {
        super(detailMessage);
    }
}
