/*
 * A dialog fragment that builds its view from one of two layouts and fills it through four stored
 * view actions for the OK button, cancel button, content and title. Each setter replaces one
 * action with a binder object and returns the fragment for chaining; no view is touched until
 * onCreateDialog inflates the root. That method first wires both buttons to plain dismissal and
 * then runs the actions, so a binder holding a non-null listener replaces that default handler.
 * Setters therefore have to be called before the dialog is created to affect it.
 */
package com.oplus.games.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.explore.binding.DialogStyleTwoBinding
import app.explore.binding.OpDialogStyleOneBinding
import com.oplus.games.explore.ExploreResources

class ActionDialog : GuardedDialogFragment() {
    companion object {
        const val Normal = 0
        const val UpDown = Normal + 1
    }

    /**
     * Default OK handler set in onCreateDialog; dismissAllowingStateLoss avoids an exception when
     * the click arrives after the host state was saved.
     */
    private fun ActionDialog.dismissFromOk(view: View) {
        dismissAllowingStateLoss()
    }

    private fun ActionDialog.dismissFromCancel(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Shared dismissal that the button binders call after their listener when autoDismiss is true.
     */
    private val mDelegateClick = View.OnClickListener {
        this.dismissAllowingStateLoss()
    }

    // Selects the layout: UpDown uses the second style, anything else the first.
    var style: Int = Normal

    init {
        // Keeps this instance, with its style and stored actions, across configuration changes, so
        // a re-created dialog is built with the same setup.
        this.retainInstance = true
    }

    /**
     * Starts as a no-op, so without setOkButton the button keeps its layout text and the default
     * dismissal.
     */
    private var okAction: (View) -> Unit = EmptyViewActionOk

    fun setTitle(@StringRes title: Int): ActionDialog {
        // The binder also forces the title view visible whenever this setter was used.
        this.titleAction = TitleBinder(
            title
        )
        return this
    }

    private var cancelAction: (View) -> Unit = EmptyViewActionCancel

    private var contentAction: (View) -> Unit = EmptyViewActionDefault

    private var titleAction: (View) -> Unit = EmptyViewActionTitle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Taps outside the dialog no longer cancel it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    private var mRootView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflate = LayoutInflater.from(context)
        // Only the value 1 (UpDown) picks the second layout; 0 or any other number picks the
        // first.
        val root = if (style == UpDown) {
            DialogStyleTwoBinding.inflate(inflate).root
        } else {
            OpDialogStyleOneBinding.inflate(inflate).root
        }
        // Safe calls skip a layout that lacks the id; these default handlers must be set before
        // the actions run below.
        root.findViewById<View>(ExploreResources.Id.dialogCancel)?.setOnClickListener {
            this.dismissFromCancel(it)
        }
        root.findViewById<View>(ExploreResources.Id.dialogOK)?.setOnClickListener {
            this.dismissFromOk(it)
        }
        // Running the actions after the defaults lets a binder with a listener overwrite the
        // dismiss handler; with a null listener only the text changes. Example:
        // setOkButton(autoDismiss = false, clickListener = L) makes an OK click call L alone and
        // leaves the dialog open.
        okAction(root)
        cancelAction(root)
        contentAction(root)
        titleAction(root)
        mRootView = root

        return AlertDialog.Builder(requireContext(), ExploreResources.StyleRes.OPDialog)
            .setView(mRootView)
            .create()
    }

    /**
     * Gravity defaults to Gravity.START and is applied to the content view together with the text.
     */
    fun setContent(@StringRes content: Int, contentGravity: Int = Gravity.START): ActionDialog {
        this.contentAction = ContentAction(content, contentGravity)
        return this
    }

    fun setCancelButton(
        autoDismiss: Boolean = true,
        @StringRes res: Int = ExploreResources.StringRes.dialog_cancel,
        clickListener: View.OnClickListener?
    ): ActionDialog {
        // Passing this fragment lets the binder reach mDelegateClick when dismissing.
        this.cancelAction = CancelButtonBinder(res, clickListener, autoDismiss, this)
        return this
    }

    fun setOkButton(
        autoDismiss: Boolean = true,
        @StringRes res: Int = ExploreResources.StringRes.dialog_fnatic_intr_ok,
        clickListener: View.OnClickListener?
    ): ActionDialog {
        this.okAction = OkButtonBinder(res, clickListener, autoDismiss, this)
        return this
    }


    private object EmptyViewActionTitle : (View) -> Unit {
        override fun invoke(p1: View) {}
    }

    private object EmptyViewActionDefault : (View) -> Unit {
        override fun invoke(p1: View) {}
    }

    private object EmptyViewActionOk : (View) -> Unit {
        override fun invoke(p1: View) {}
    }

    private object EmptyViewActionCancel : (View) -> Unit {
        override fun invoke(p1: View) {}
    }

    private class OkButtonBinder(
        private val textRes: Int,
        private val listener: View.OnClickListener?,
        private val autoDismiss: Boolean,
        private val dialog: ActionDialog
    ) : (View) -> Unit {
        override fun invoke(root: View) {
            root.findViewById<TextView>(ExploreResources.Id.dialogOK)?.apply {
                setText(textRes)
                if (listener != null) {
                    setOnClickListener { view ->
                        handleOkClick(listener, autoDismiss, dialog, view)
                    }
                }
            }
        }

        companion object {
            /**
             * The listener runs first, so it still sees the dialog shown; dismissal follows only
             * when autoDismiss is true.
             */
            private fun handleOkClick(
                listener: View.OnClickListener,
                autoDismiss: Boolean,
                dialog: ActionDialog,
                view: View
            ) {
                listener.onClick(view)
                if (autoDismiss) {
                    dialog.mDelegateClick.onClick(view)
                }
            }
        }

    }

    private class CancelButtonBinder(
        private val textRes: Int,
        private val listener: View.OnClickListener?,
        private val autoDismiss: Boolean,
        private val dialog: ActionDialog

    ) : (View) -> Unit {
        override fun invoke(root: View) {
            root.findViewById<TextView>(ExploreResources.Id.dialogCancel)?.apply {
                setText(textRes)
                if (listener != null) {
                    setOnClickListener { view ->
                        handleCancelClick(listener, autoDismiss, dialog, view)
                    }
                }
            }
        }

        companion object {
            /**
             * Same order as the OK path: listener first, then optional dismissal through the
             * shared handler.
             */
            private fun handleCancelClick(
                listener: View.OnClickListener,
                autoDismiss: Boolean,
                dialog: ActionDialog,
                view: View
            ) {
                listener.onClick(view)
                if (autoDismiss) {
                    dialog.mDelegateClick.onClick(view)
                }
            }
        }
    }

    private class ContentAction(
        private val textRes: Int,
        private val gravity: Int
    ) : (View) -> Unit {
        override fun invoke(root: View) {
            root.findViewById<TextView>(ExploreResources.Id.dialogContent)?.apply {
                setText(textRes)
                // The qualified name is needed because inside apply the bare gravity refers to the
                // TextView's own property.
                this.gravity = this@ContentAction.gravity
            }
        }
    }

    private class TitleBinder(
        private val textRes: Int
    ) : (View) -> Unit {
        override fun invoke(root: View) {
            root.findViewById<TextView>(ExploreResources.Id.dialogTitle)?.apply {
                setText(textRes)
                visibility = View.VISIBLE
            }
        }
    }
}
