/*
 * Share details: title, text, link, type code and image path.
 */
package com.heytap.jsbridge.common.api;

public class ShareInfo {
    public String title;
    public String text;
    public String url;
    public int type;
    public String imagePath;
}
