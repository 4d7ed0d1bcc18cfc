package com.oplus.games.core.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Tells that the privacy statement changed: confirm, open the details, or cancel.
 */
class PrivacyNoticeDialog(
    private val context: Context,
    private val title: String?,
    private val message: String?,
    private val detailText: String?,
    private val confirmText: String?
) {
    private var onConfirm: () -> Unit = {}
    private var dialog: AlertDialog? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun showWithActions(onDetail: () -> Unit, onCancel: () -> Unit) {
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText ?: context.getString(android.R.string.ok)) { _, _ -> onConfirm() }
            .setNeutralButton(detailText) { _, _ -> onDetail() }
            .setOnCancelListener { onCancel() }
            .show()
    }
}
