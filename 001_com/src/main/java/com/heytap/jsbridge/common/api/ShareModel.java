/*
 * Plain title and URL pair passed to the share call.
 */
package com.heytap.jsbridge.common.api;

public class ShareModel {

    /**
     * 标题
     */
    public String title;

    /**
     * 链接
     */
    public String url;
}
