/*
 * Holds -1 as a shared marker for a value that is not valid.
 */
package reflect.compat;

/**
 * 用于存放一些用于兼容而统一的常量
 */
public class Constants {
    public static final int INVALID_VALUE = -1;
}
