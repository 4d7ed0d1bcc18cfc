/*
 * Holds the resource id constant for the application name in a class that cannot be instantiated.
 */
package com.nearme.config;

/**
 * 资源id常量
 */
public final class ConfigResources {

	private ConfigResources() {
	}

	public static final class StringResources {
		private StringResources() {
		}

		/**
		 * Application name
		 */
		public static final int app_name = 2131886224;
	}
}
