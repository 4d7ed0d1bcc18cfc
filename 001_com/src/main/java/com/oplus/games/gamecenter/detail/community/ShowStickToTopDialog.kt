/*
 * Asks a moderator to confirm sticking a thread to the top or unsticking it, then calls
 * moderateStick with the thread's tid. Sticking uses an input dialog that needs a reason, and
 * unsticking uses a plain confirmation. Both handlers stop with a toast when the network is
 * unavailable, before anything is sent.
 */
package com.oplus.games.gamecenter.detail.community

import android.view.View
import com.heytap.global.community.dto.res.ThreadDto
import com.oplus.common.ktx.isNetworkAvailable
import com.oplus.games.core.utils.ToastUtils
import com.oplus.games.dialog.ActionDialog
import com.oplus.games.dialog.InputDialogFragment
import com.oplus.games.explore.R

internal class ShowStickToTopDialog(
    private val stickToTop: Boolean,
    private val fragment: CommunityFragment,
    private val dto: ThreadDto,
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            if (stickToTop) {
                InputDialogFragment().also { dialog ->
                    dialog.setTitle(R.string.exp_moderator_stick_to_top_dialog_title)
                    dialog.setHint(R.string.exp_moderator_stick_to_top_dialog_hint)
                    // autoDismiss is false so the dialog stays open after a missing-reason or
                    // offline toast; onStickConfirm dismisses it only once a request has been
                    // sent.
                    dialog.setSecondaryButton(autoDismiss = false) { onStickConfirm(dialog, fragment, stickToTop, dto, it) }
                    dialog.show(parentFragmentManager, null)
                }
            } else {
                ActionDialog().also { dialog ->
                    dialog.style = 1
                    dialog.setTitle(R.string.exp_moderator_cancel_stick_to_top_dialog_title)
                    // The confirm button dismisses on its own, so the cancel path never dismisses
                    // the dialog itself.
                    dialog.setOkButton(
                        autoDismiss = true,
                        res = R.string.dialog_confirm
                    ) { onCancelStickConfirm(dialog, fragment, stickToTop, dto, it) }
                    dialog.show(parentFragmentManager, null)
                }
            }
        }
    }
}

private fun onStickConfirm(
    dialog: InputDialogFragment,
    fragment: CommunityFragment,
    stick: Boolean,
    data: ThreadDto,
    view: View
) {
    if (!dialog.requireContext().isNetworkAvailable()) {
        ToastUtils.showResource(dialog.context, R.string.no_network_connection)
        return
    }
    val reason = dialog.getInputText()
    // A blank reason, such as three spaces, is rejected with a toast and leaves the input open for
    // another try.
    if (reason.isNullOrBlank().not()) {
        val remarks = reason!!
        fragment.viewModelOf().moderateStick(stick, data.tid, remarks)
        dialog.dismissAllowingStateLoss()
    } else {
        ToastUtils.showResource(dialog.context, R.string.exp_moderator_reason_empty)
    }
}

private fun onCancelStickConfirm(
    dialog: ActionDialog,
    fragment: CommunityFragment,
    stick: Boolean,
    data: ThreadDto,
    view: View
) {
    if (!dialog.requireContext().isNetworkAvailable()) {
        ToastUtils.showResource(dialog.context, R.string.no_network_connection)
        return
    }
    // Unsticking sends no remarks, unlike sticking, which always sends the entered reason.
    fragment.viewModelOf().moderateStick(stick, data.tid)
}
