/*
 * Serializable holder for a downloadable database file's MD5, size, download URL and version, read
 * and written through plain accessors. There is no validation and there are no defaults, so unset
 * fields stay null or 0.
 */
package com.oplus.games.mygames.entity;

import java.io.Serializable;

public class DatabaseDownloadInfo implements Serializable {

    private String MD5;
    private int fileSize;
    private String downloadUrl;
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
