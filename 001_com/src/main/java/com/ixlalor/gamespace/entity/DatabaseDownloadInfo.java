/*
 * Serializable holder for a downloadable database file's URL, size, MD5 string and version string.
 */
package com.ixlalor.gamespace.entity;

import java.io.Serializable;

public class DatabaseDownloadInfo implements Serializable {

    private String downloadUrl;
    /**
     * Held as int, so sizes above Integer.MAX_VALUE cannot be stored.
     */
    private int fileSize;
    private String MD5;
    private String version;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getMD5() {
        return MD5;
    }

    public String getVersion() {
        return version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
