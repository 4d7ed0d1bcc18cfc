package com.ixlalor.gamespace.utils

/**
 * The server environment the account SDK is set up for: 0 is release, 1 the test environment.
 */
object EnvironmentManager {
    var envType: Int = 0
}
