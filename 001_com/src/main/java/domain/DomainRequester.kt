package domain

/**
 * Requests the domain data for the app; the listener is passed untyped, so each implementation
 * casts it to the listener type its request expects.
 */
interface DomainRequester {
    fun request(listenner: Any)
}
