/*
 * Holds no fields or methods; its single private constructor is the only member.
 */
package app.util2;

/**
 * 不可实例化的类
 */
public final class NoInstanceUtils {

    private NoInstanceUtils() {}
}
