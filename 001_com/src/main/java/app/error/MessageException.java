/*
 * Checked exception that carries only a detail message.
 */
package app.error;

public class MessageException extends Exception {

    public MessageException(String detailMessage) {
        super(detailMessage);
    }
}
