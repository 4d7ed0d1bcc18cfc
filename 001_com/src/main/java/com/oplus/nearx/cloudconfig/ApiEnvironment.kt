package com.oplus.nearx.cloudconfig

/** The config server environment: a test server or the release one. */
enum class ApiEnvironment {
    RELEASE,
    TEST
}
