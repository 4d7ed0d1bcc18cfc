package faststart

/**
 * Which games the system can start fast (kept warm); none until the system names them.
 */
object FastStartHelper {

    @Volatile
    var supportedPackages: Set<String> = emptySet()

    fun isSupported(pkgName: String?): Boolean = pkgName != null && pkgName in supportedPackages
}
