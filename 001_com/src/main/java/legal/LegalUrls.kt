package legal

/**
 * Where the privacy statement page is served; the "games.legal.url" system property points it at a server.
 */
object LegalUrls {

    val url: String
        get() = System.getProperty("games.legal.url", "http://localhost/privacy")
}
