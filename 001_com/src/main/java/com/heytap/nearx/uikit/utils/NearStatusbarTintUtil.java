/*
 * Holds one integer constant and no behavior.
 */
package com.heytap.nearx.uikit.utils;

/**
 * 状态栏染色工具
 */
public class NearStatusbarTintUtil {
    public static final int DEFAULT_TINT = 16;
}
