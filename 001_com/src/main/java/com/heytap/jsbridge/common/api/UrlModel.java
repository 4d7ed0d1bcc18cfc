/*
 * URL and title pair used by openUrl, addToHistory and showList; toString prints both quoted.
 */
package com.heytap.jsbridge.common.api;

public class UrlModel {

    public String url;
    public String title;

    @Override
    public String toString() {
        return "UrlModel{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
