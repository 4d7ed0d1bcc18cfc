/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.ConsoleMessage (the vendor's browser engine, served
 * by no public registry): a page's console line; it is the platform's message.
 */
package com.heytap.tbl.webkit;

public class ConsoleMessage extends android.webkit.ConsoleMessage {

    public ConsoleMessage(String message, String sourceId, int lineNumber, MessageLevel messageLevel) {
        super(message, sourceId, lineNumber, messageLevel);
    }

    static ConsoleMessage of(android.webkit.ConsoleMessage message) {
        return new ConsoleMessage(message.message(), message.sourceId(), message.lineNumber(), message.messageLevel());
    }
}
