/*
 * Supplies a request payload as its type, length and raw bytes.
 */
package com.nearme.network.internal;

import java.io.IOException;

public interface NetRequestBody {
    String getType() ;
    long getLength() throws IOException;
    byte[] getContent();
}
