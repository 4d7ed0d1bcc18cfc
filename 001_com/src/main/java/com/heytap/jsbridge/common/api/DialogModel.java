package com.heytap.jsbridge.common.api;

/**
 * A dialog the page asks for: title, content and the labels of its two buttons.
 */
public class DialogModel {

    public String title;

    public String content;

    public String positive;

    public String negative;
}
