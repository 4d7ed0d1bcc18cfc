package com.nearme.platform.config;

/**
 * Defines the state for Config EventBus.
 *
 */
public class ConfigStates {
	/**
	 * when the config has been updated
	 */
	public static final int STATE_CONFIG_CHANGED = 401;
}
