/*
 * Contract for a community cards view: it supplies card data, reports exposures, checks whether a
 * package is installed and names its page.
 */
package bridge.view

import bridge.BridgeBase
import com.games.view.bridge.basetool.CommunityCardsData
import com.games.view.bridge.basetool.CommunityCardsDetailsData

interface CommunityCardBridge : BridgeBase {

    /**
     * Callers must handle null when no card data is available.
     */
    fun getCommunityCards(): CommunityCardsData?

    //曝光接口
    fun reportExposure(content: CommunityCardsDetailsData, cardCode: Int, expoType: String)

    fun isInstalled(pkg: String): Boolean

    fun getPageId(): String
}
