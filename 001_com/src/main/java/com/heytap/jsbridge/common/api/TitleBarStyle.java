/*
 * Style values for setTitleBarStyle; alpha starts at -1 and the three color fields are strings
 * that stay null unless set. toString prefixes its output with TitleBarStyleModel.
 */
package com.heytap.jsbridge.common.api;

public class TitleBarStyle {

    /**
     * 透明度
     */
    public float alpha = -1f;

    /**
     * 标题栏背景色
     */
    public String backgroundColor;

    /**
     * 字体颜色
     */
    public String textColor;

    /**
     * 返回按钮颜色
     */
    public String backIconColor;

    @Override
    public String toString() {
        return "TitleBarStyleModel{" +
                "alpha=" + alpha +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", textColor='" + textColor + '\'' +
                ", backIconColor='" + backIconColor + '\'' +
                '}';
    }
}
