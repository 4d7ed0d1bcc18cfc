package registry

import profile.ProfileService

/**
 * Holds the profile service that the explore module registers at start; null before one is
 * registered. A later registration replaces the earlier one.
 */
object ProfileRegistry {

    @Volatile
    private var service: ProfileService? = null

    @JvmStatic
    fun register(service: ProfileService) {
        this.service = service
    }

    @JvmStatic
    fun getService(): ProfileService? = service
}
