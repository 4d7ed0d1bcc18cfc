package app.bridge

/**
 * Answers whether a named platform feature is on.
 */
interface FeatureGate {

    fun isFeatureEnabled(featureName: String): Boolean
}
