/*
 * Declares an empty utility class with no fields or methods.
 */
package com.cocos.vs.core.utils;

public class LocationUtils {
}
