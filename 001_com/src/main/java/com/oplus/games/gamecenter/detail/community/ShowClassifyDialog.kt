/*
 * Lets a moderator reassign a thread's classify modules. Opening asks the view model to load the
 * thread's classify data and shows a dialog through the fragment. Confirming turns the selection
 * into ThreadModuleDto updates sent through updateModules, unless the device is offline.
 */
package com.oplus.games.gamecenter.detail.community

import com.heytap.global.community.dto.req.ThreadModuleDto
import com.heytap.global.community.dto.res.ThreadDto
import com.oplus.common.ktx.isNetworkAvailable
import com.oplus.games.core.utils.ToastUtils
import com.oplus.games.explore.R
import com.oplus.games.views.commuintyclassifyddialog.ClassifyItem
import com.oplus.games.views.commuintyclassifyddialog.CommunityClassifyDialog

internal class ShowClassifyDialog(
    private val fragment: CommunityFragment,
    private val dto: ThreadDto,
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            viewModelOf().loadClassify(dto.tid, dto.pkgName)
            CommunityClassifyDialog(requireActivity()).also {
                it.setTitleText(requireActivity().getString(R.string.exp_community_classify_dialog_title))
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(true)
                it.setSelectConfirmListener { list ->
                    onClassifySubmit(it, fragment, dto, list)
                }
                // The dialog is handed to the fragment first, and the fragment's current classify
                // dialog is the one that gets shown.
                fragment.showDialog(it)
                fragment.currentClassifyDialog()?.show()
            }
        }
    }
}

private fun onClassifySubmit(
    dialog: CommunityClassifyDialog,
    fragment: CommunityFragment,
    data: ThreadDto,
    list: List<ClassifyItem>
) {
    // The network is checked before any update is built, so an offline submit only shows a toast
    // and leaves the dialog as it is.
    if (!dialog.context.isNetworkAvailable()) {
        ToastUtils.showResource(dialog.context, R.string.no_network_connection)
        return
    }
    // Every item is sent, not only the selected ones: item A selected and item B cleared become [A
    // with operation 1, B with operation 0].
    val updateList = list.map {
        val moduleId = it.moduleId
        val operation = if (it.isSelected) 1 else 0
        ThreadModuleDto().run {
            setOperation(operation)
            setModuleId(moduleId)
            this
        }
    }

    fragment.viewModelOf().updateModules(data.tid, data.pkgName, updateList)
}
