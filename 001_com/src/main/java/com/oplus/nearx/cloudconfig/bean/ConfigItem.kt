package com.oplus.nearx.cloudconfig.bean

/**
 * A stored config: its id, its type (1 entries, 2 a file) and its version.
 */
data class ConfigItem(val configId: String, val configType: Int, val version: Int)
