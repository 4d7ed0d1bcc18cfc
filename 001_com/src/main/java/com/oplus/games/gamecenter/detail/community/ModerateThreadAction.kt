/*
 * Deletes a thread at a list position. When canDelete is true it first shows an input dialog, and
 * it calls moderatorDeleteThread only once the network is available and a reason that is not blank
 * has been entered. Otherwise it calls deleteThread at once with the position and thread id.
 */
package com.oplus.games.gamecenter.detail.community

import android.view.View
import com.heytap.global.community.dto.res.ThreadDto
import com.oplus.common.ktx.isNetworkAvailable
import com.oplus.games.core.utils.ToastUtils
import com.oplus.games.dialog.InputDialogFragment
import com.oplus.games.explore.R

internal class ModerateThreadAction(
    private val canDelete: Boolean,
    private val fragment: CommunityFragment,
    private val position: Int,
    private val dto: ThreadDto,
) : () -> Unit {
    override fun invoke() {
        if (canDelete) {
            fun onDeleteConfirm(
                dialog: InputDialogFragment,
                fragment: CommunityFragment,
                position: Int,
                data: ThreadDto,
                view: View,
            ) {
                // With no connection a toast is shown, nothing is sent, and this code does not
                // dismiss the dialog.
                if (!dialog.requireContext().isNetworkAvailable()) {
                    ToastUtils.showResource(dialog.context, R.string.no_network_connection)
                    return
                }
                // A null, empty or whitespace-only reason falls through to the empty-reason toast
                // without dismissing the dialog. The isNotBlank check alone already rules out the
                // empty case.
                dialog.getInputText()?.takeIf {
                    it.isNotEmpty() && it.isNotBlank()
                }?.let { reason ->
                    fragment.viewModel.moderatorDeleteThread(position, data.tid, reason)
                    dialog.dismissAllowingStateLoss()
                } ?: ToastUtils.showResource(dialog.context, R.string.exp_moderator_reason_empty)
            }

            InputDialogFragment().apply {
                setTitle(R.string.exp_moderator_delete_dialog_title)
                setHint(R.string.exp_moderator_delete_dialog_hint)
                setSubTitle(R.string.exp_community_delete_thread_tips)
                // The button handler captures this dialog so that onDeleteConfirm can read its
                // text and dismiss it.
                setSecondaryButton(false) { view ->
                    onDeleteConfirm(
                        this,
                        fragment,
                        position,
                        dto,
                        view,
                    )
                }
            }.show(fragment.parentFragmentManager, null)
        } else {
            fragment.viewModel.deleteThread(position, dto.tid)
        }
    }
}
