/*
 * Declares factory methods that build UI pieces: presenters for a data report view and an app-pick
 * view, a guide dialog, and an anchored card or bottom-sheet menu placed at an anchor view and a
 * position. Only createAnchoredCard promises a non-null result. Every other method may return
 * null, so callers must handle that case.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.view.View
import com.oplus.games.mygames.entity.AppModel
import com.oplus.games.mygames.ui.addgames.AppPickContract
import com.oplus.games.mygames.ui.data.DataReportContract
import com.oplus.games.mygames.ui.main.AnchoredCard
import com.oplus.games.mygames.ui.main.CardBottomSheet
import com.oplus.games.mygames.ui.main.FnaticGuideDialog

/**
 * 游戏卡片工厂接口
 */
interface GameCardFactory {


    /**
     * Returns the presenter paired with the given view, or null when none is built.
     */
    fun createDataCard(
        cxt: Context,
        view: DataReportContract.DataReportView
    ): DataReportContract.DataReportPresenter?


    fun createAddGameCard(
        cxt: Context,
        view: AppPickContract.AppPickView
    ): AppPickContract.AppPickPresenter?


    fun createMainController(activity: Activity): FnaticGuideDialog?

    /**
     * 创建AnchoredCard实例
     */
    fun createAnchoredCard(
        activity: Activity,
        anchorView: View,
        pos: Int,
        model: AppModel?,
        isCard: Boolean
    ): AnchoredCard

    /**
     * 创建CardBottomSheet实例
     */
    fun createMenuView(
        activity: Activity,
        viewAnchor: View,
        pos: Int,
        appModel: AppModel?,
        isCard: Boolean
    ): CardBottomSheet?
}
