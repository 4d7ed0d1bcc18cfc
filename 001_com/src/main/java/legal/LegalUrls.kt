package legal

/**
 * Where the privacy statement page is served; the "games.legal.url" system property points it at a server.
 */
object LegalUrls {

    val url: String
        get() = System.getProperty("games.legal.url", "http://localhost/privacy")

    /** The terms of service page, named by the "games.terms.url" system property. */
    val termsOfService: String
        get() = System.getProperty("games.terms.url", "http://localhost/terms")
}
