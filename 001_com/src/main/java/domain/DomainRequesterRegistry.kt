package domain

/**
 * Holds the one DomainRequester the application registers at start; a later register replaces it.
 */
object DomainRequesterRegistry {

    var requester: DomainRequester? = null
        private set

    fun register(requester: DomainRequester) {
        this.requester = requester
    }
}
