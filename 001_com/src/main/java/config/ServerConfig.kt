package config

/**
 * The explore servers of the test channel, named by settings: "games.explore.host" (the host of the
 * explore pages, default this machine) and "games.explore.api.url" (the config API, default this
 * machine).
 */
object ServerConfig {

    @JvmStatic
    fun getHost(): String = System.getProperty("games.explore.host", "localhost:8080")

    @JvmStatic
    fun getSecondaryHost(): String = System.getProperty("games.explore.api.url", "http://localhost:8080")
}
