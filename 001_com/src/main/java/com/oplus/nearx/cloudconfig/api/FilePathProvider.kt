/*
 * Interface that returns a file path for a config id, version, type and endfix.
 */
package com.oplus.nearx.cloudconfig.api

interface FilePathProvider {
    fun filePath(configId: String, configVersion: Int, configType: Int = 0, endfix: String = ""): String
}
