package toolbox

/**
 * The toolbox's network service, registered with the router under its default key.
 */
interface ToolboxDataService {

    /**
     * Fetches the community cards of the package and answers through the callback.
     */
    fun getCommunityCardsData(pkgName: String, callback: DataCallback<String>)

    /**
     * Reports the package being played, for the toolbox's recommended apps.
     */
    fun getToolboxRecAppData(pkgName: String)
}
