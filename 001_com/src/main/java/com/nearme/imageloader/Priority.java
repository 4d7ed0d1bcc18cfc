/*
 * Two priority levels for a load; DEFAULT is an alias of HIGH, not a third value.
 */
package com.nearme.imageloader;

public enum Priority {
    //绘制优先级
    HIGH,

    LOW;

    public static final Priority DEFAULT = HIGH;

}
