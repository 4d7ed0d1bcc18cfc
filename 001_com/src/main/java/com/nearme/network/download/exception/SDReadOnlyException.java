/*
 * A disk-error variant for a storage path that is read-only, passing the path on to its parent.
 */
package com.nearme.network.download.exception;

public class SDReadOnlyException extends DiskErrorException{
    public SDReadOnlyException(String path) {
        super(path);
    }
}
