/*
 * Has no members and cannot be instantiated, since its only constructor is private.
 */
package com.nearme.platform.cache;

public final class CacheUtils {
	private CacheUtils() {
	}
}
