package gslb

/**
 * Which http dns servers a center talks to.
 */
enum class GslbEnvironment {
    RELEASE,
    TEST,
    DEV
}
