/*
 * ActivityViewFactory is a single shared GameCardFactory that turns each factory request into a
 * concrete presenter, dialog or popup from the my-games UI packages. Every method builds a new
 * instance on each call and passes its arguments through unchanged. None of them returns null,
 * even though most return types are nullable.
 */
package com.oplus.games.mygames.api.impl

import android.app.Activity
import android.content.Context
import android.view.View
import com.oplus.games.mygames.entity.AppModel
import com.oplus.games.mygames.ui.addgames.AppPickContract
import com.oplus.games.mygames.ui.addgames.AppPickPresenter
import com.oplus.games.mygames.ui.data.DataReportContract
import com.oplus.games.mygames.ui.data.DataReportPresenter
import com.oplus.games.mygames.ui.main.AnchoredCard
import com.oplus.games.mygames.ui.main.AppPopupMenu
import com.oplus.games.mygames.ui.main.CardBottomSheet
import com.oplus.games.mygames.ui.main.FnaticGuideDialog
import com.oplus.games.mygames.ui.main.InstantGamePopup
import com.oplus.games.mygames.ui.settings.fnatic.FocusModeIntroDialog
import app.navigation.GameCardFactory

object ActivityViewFactory: GameCardFactory {

    override fun createDataCard(
        cxt: Context,
        view: DataReportContract.DataReportView,
    ): DataReportContract.DataReportPresenter? {
        return DataReportPresenter(cxt, view)
    }

    override fun createAddGameCard(
        cxt: Context,
        view: AppPickContract.AppPickView,
    ): AppPickContract.AppPickPresenter? {
        return AppPickPresenter(cxt, view)
    }


    /**
     * The caller gets a FocusModeIntroDialog through the FnaticGuideDialog type. The activity is
     * its only input.
     */
    override fun createMainController(activity: Activity): FnaticGuideDialog? {
        return FocusModeIntroDialog(activity)
    }

    /**
     * This takes the same arguments as createMenuView, but it builds an AppPopupMenu rather than
     * an InstantGamePopup.
     */
    override fun createAnchoredCard(
        activity: Activity,
        anchorView: View,
        pos: Int,
        model: AppModel?,
        isCard: Boolean,
    ): AnchoredCard {
        return AppPopupMenu(activity,  anchorView, pos, model, isCard)

    }

    override fun createMenuView(
        activity: Activity,
        viewAnchor: View,
        pos: Int,
        appModel: AppModel?,
        isCard: Boolean,
    ): CardBottomSheet? {
        return InstantGamePopup(activity, viewAnchor, pos, appModel, isCard)
    }


}
