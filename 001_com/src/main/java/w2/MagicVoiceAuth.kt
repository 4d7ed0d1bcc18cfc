package w2

/**
 * Holds the voice-change configuration read from the app-list white list: the auth code and the
 * man and woman voice types ("name params" entries). applyManVoiceTypes makes the given types the
 * ones in use.
 */
object MagicVoiceAuth {

    @Volatile
    private var authCode: String? = null

    @Volatile
    private var manVoiceTypes: List<String> = emptyList()

    @Volatile
    private var womanVoiceTypes: List<String> = emptyList()

    @Volatile
    private var appliedVoiceTypes: List<String> = emptyList()

    fun setAuthCode(code: String?) {
        authCode = code
    }

    // Copies are kept, as the caller clears and refills its lists on the next refresh.
    fun setManVoiceTypes(types: List<String>) {
        manVoiceTypes = ArrayList(types)
    }

    fun setWomanVoiceTypes(types: List<String>) {
        womanVoiceTypes = ArrayList(types)
    }

    fun applyManVoiceTypes(types: List<String>) {
        appliedVoiceTypes = ArrayList(types)
    }
}
