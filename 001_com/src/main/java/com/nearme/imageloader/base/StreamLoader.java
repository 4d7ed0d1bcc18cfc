/*
 * Opens an InputStream for a URL and an extra object, or throws IOException.
 */
package com.nearme.imageloader.base;

import java.io.IOException;
import java.io.InputStream;

public abstract interface StreamLoader
{
  public abstract InputStream openStream(String url, Object extra)
    throws IOException;
}
