package com.oplus.games.sdk_support.registry

/**
 * The SDK support module that [SdkSupportRegistry] holds once it is registered at app start.
 */
class SdkSupportModule
