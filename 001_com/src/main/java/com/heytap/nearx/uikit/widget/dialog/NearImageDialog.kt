/*
 * Shows an alert dialog that uses an image-aware controller, and provides a builder that records
 * settings and turns them into that dialog. Each constructor that reaches initController, and the
 * three-argument protected constructor, replaces the inherited alertController with an
 * ImageAlertController bound to the dialog's window. onCreate then lets the base class build its
 * content before running the controller's three image setup steps. The Builder keeps base settings
 * in P and image-only settings in its own appendParams. create applies P first and appendParams
 * second to the controller of a new dialog.
 */
package com.heytap.nearx.uikit.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import com.heytap.nearx.uikit.R

/**
 * Both the dialog and the Builder depend on alertController being an ImageAlertController, because
 * onCreate and create cast to it.
 */
@Deprecated(message = "用 NearAlertDialogBuilder 替换")
open class NearImageDialog : AlertDialog {

    @Deprecated(message = "用 NearAlertDialogBuilder 替换")
    constructor(context: Context) :
            super(context)

    @Deprecated(message = "用 NearAlertDialogBuilder 替换")
    protected constructor(context: Context, nx_theme: Int) :
            this(context, nx_theme, true)

    /**
     * Resolves the theme through resolveDialogTheme with 0 and installs the controller directly
     * rather than through initController. The outside-touch and window-animation settings from
     * initController are therefore not applied on this path.
     */
    protected constructor(context: Context, cancelable: Boolean,
                          cancelListener: DialogInterface.OnCancelListener) :
            super(
                    context, resolveDialogTheme(context, 0)) {
        val dialogWindow = window
        if (dialogWindow != null) {
            alertController = ImageAlertController(context, this,
                    dialogWindow)
        } else {
            // A dialog with no window cannot host the controller, so construction fails here with
            // IllegalArgumentException.
            throw IllegalArgumentException(" window must not be null ")
        }

    }

    /**
     * Same as the four-argument constructor with a delete-dialog option of 0.
     */
    @Deprecated(message = "用 NearAlertDialogBuilder 替换")
    constructor(context: Context, nx_theme: Int, createThemeContextWrapper: Boolean) :
            super(context, nx_theme, createThemeContextWrapper, 0) {
        initController(0)
    }

    constructor(context: Context, nx_theme: Int, createThemeContextWrapper: Boolean,
                mDeleteDialogOption: Int) :
            super(context, nx_theme, createThemeContextWrapper, mDeleteDialogOption) {
        initController(mDeleteDialogOption)
    }

    /**
     * Calls initController again, which assigns a fresh ImageAlertController. The call therefore
     * has to come before P and appendParams are applied in create, since those write into
     * whichever controller object exists at that moment.
     */
    override fun setDeleteDialogOption(deleteDialogOption: Int) {
        initController(deleteDialogOption)
    }

    /**
     * Builds the controller from the dialog's window, then turns off cancel-on-outside-touch and
     * sets the window animation. The window must be non-null because it is checked before any of
     * these steps run.
     */
    internal open fun initController(deleteDialogOption: Int) {
        val dialogWindow = window
        if (dialogWindow != null) {
            alertController = ImageAlertController(context, this,
                    dialogWindow)
        } else {
            throw IllegalArgumentException(" window must not be null ")
        }
        // Set after the controller exists, so a touch outside the window does not cancel the
        // dialog unless setCanceledOnTouchOutside is called again later.
        setCanceledOnTouchOutside(false)
        dialogWindow.setWindowAnimations(R.style.NXColorDialogAnimation)
    }

    /**
     * super.onCreate runs first so the base content is in place. The image view is then set up
     * before its content and its layout, in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The image dialog always runs with an ImageAlertController
        val controller = alertController as ImageAlertController
        controller.setupImageView()
        controller.setupImageContent()
        controller.setupImageLayout()
    }

    /**
     * Each override calls the base setter and returns this typed as NearImageDialog.Builder. A
     * chain can then continue into setIconResId or setImageOnly, which exist only on this class.
     */
    class Builder : AlertDialog.Builder {
        /**
         * Holds the image-specific settings, separate from P. They reach a dialog only when create
         * applies them to its ImageAlertController.
         */
        private val appendParams: ImageAlertController.AppendParams = ImageAlertController.AppendParams()

        constructor(context: Context) : super(context)

        constructor(context: Context, nx_theme: Int) : super(context, nx_theme)

        override fun setItems(items: Array<CharSequence>,
                listener: DialogInterface.OnClickListener): Builder {
            super.setItems(items, listener)
            return this
        }

        override fun setItemsWithColors(items: Array<CharSequence>,
                               listener: DialogInterface.OnClickListener,
                               textColor: IntArray): Builder {
            super.setItemsWithColors(items, listener, textColor)
            return this
        }

        override fun setTitleResId(titleId: Int): Builder {
            super.setTitleResId(titleId)
            return this
        }

        override fun setMessage(message: CharSequence): Builder {
            super.setMessage(message)
            return this
        }

        override fun setMultiChoiceItems(itemsId: Int,
                checkedItems: BooleanArray, listener: DialogInterface.OnMultiChoiceClickListener): Builder {
            super.setMultiChoiceItems(itemsId, checkedItems, listener)
            return this
        }

        override fun setMultiChoiceCursor(cursor: Cursor, isCheckedColumn: String,
                labelColumn: String, listener: DialogInterface.OnMultiChoiceClickListener): Builder {
            super.setMultiChoiceCursor(cursor, isCheckedColumn, labelColumn, listener)
            return this
        }

        override fun setMultiChoiceItemsArray(items: Array<CharSequence>,
                checkedItems: BooleanArray, listener: DialogInterface.OnMultiChoiceClickListener): Builder {
            super.setMultiChoiceItemsArray(items, checkedItems, listener)
            return this
        }

        override fun setNegativeButtonResId(textId: Int,
                listener: DialogInterface.OnClickListener): Builder {
            super.setNegativeButtonResId(textId, listener)
            return this
        }

        override fun setNegativeButton(text: CharSequence,
                listener: DialogInterface.OnClickListener): Builder {
            super.setNegativeButton(text, listener)
            return this
        }

        override fun setNeutralButtonResId(textId: Int,
                listener: DialogInterface.OnClickListener): Builder {
            super.setNeutralButtonResId(textId, listener)
            return this
        }

        override fun setNeutralButton(text: CharSequence,
                listener: DialogInterface.OnClickListener): Builder {
            super.setNeutralButton(text, listener)
            return this
        }

        override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener): Builder {
            super.setOnCancelListener(onCancelListener)
            return this
        }

        override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): Builder {
            super.setOnDismissListener(onDismissListener)
            return this
        }

        override fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener): Builder {
            super.setOnItemSelectedListener(listener)
            return this
        }

        override fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener): Builder {
            super.setOnKeyListener(onKeyListener)
            return this
        }

        override fun setPositiveButtonResId(textId: Int,
                listener: DialogInterface.OnClickListener): Builder {
            super.setPositiveButtonResId(textId, listener)
            return this
        }

        override fun setPositiveButton(text: CharSequence,
                listener: DialogInterface.OnClickListener): Builder {
            super.setPositiveButton(text, listener)
            return this
        }

        override fun setCancelable(cancelable: Boolean): Builder {
            super.setCancelable(cancelable)
            return this
        }

        override fun setSingleChoiceItemsResId(itemsId: Int,
                checkedItem: Int, listener: DialogInterface.OnClickListener): Builder {
            super.setSingleChoiceItemsResId(itemsId, checkedItem, listener)
            return this
        }

        override fun setSingleChoiceCursor(cursor: Cursor, checkedItem: Int,
                labelColumn: String, listener: DialogInterface.OnClickListener): Builder {
            super.setSingleChoiceCursor(cursor, checkedItem, labelColumn, listener)
            return this
        }

        override fun setSingleChoiceAdapter(adapter: ListAdapter, checkedItem: Int,
                listener: DialogInterface.OnClickListener): Builder {
            super.setSingleChoiceAdapter(adapter, checkedItem, listener)
            return this
        }

        override fun setSingleChoiceItems(items: Array<CharSequence>, checkedItem: Int,
                listener: DialogInterface.OnClickListener): Builder {
            super.setSingleChoiceItems(items, checkedItem, listener)
            return this
        }

        /**
         * Writes the text straight into P instead of going through the base setter. The resource
         * is resolved with P.mContext, so a bad id fails here, when the builder is used, rather
         * than later in create.
         */
        override fun setMessageResId(messageId: Int): Builder {
            P.message = P.mContext.getText(messageId)
            return this
        }

        override fun setTitle(title: CharSequence): Builder {
            super.setTitle(title)
            return this
        }

        /**
         * Stores the resource id and also sets the icon-enabled flag, so calling this one method
         * is enough to show the icon. This route goes to appendParams, while setIcon, setIconId
         * and setIconAttribute go to P.
         */
        fun setIconResId(resId: Int): Builder {
            appendParams.setIconResId(resId)
            appendParams.setIconEnabled(true)
            return this
        }

        override fun setCustomTitleResId(
                titleId: Int): Builder {
            super.setCustomTitleResId(titleId)
            return this
        }

        /**
         * Builds a NearImageDialog with the builder's theme and delete option. Its constructor has
         * already installed an ImageAlertController, which the cast on appendParams needs.
         */
        override fun create(): AlertDialog {
            // Passes false for createThemeContextWrapper, together with the builder's theme and
            // deleteDialogOption.
            val dialog = NearImageDialog(P.mContext,
                    theme, false, deleteDialogOption)
            // P goes in before appendParams. If both write the same property, the image-specific
            // value is the one that remains.
            P.applyTo(dialog.alertController)
            appendParams.applyTo((dialog.alertController as ImageAlertController))

            // The cancel and dismiss listeners are set even when they are null. The key listener
            // is set only when one was given.
            dialog.setCancelable(P.cancelable)
            dialog.setOnCancelListener(P.onCancelListener)
            dialog.setOnDismissListener(P.onDismissListener)
            if (P.onKeyListener != null) {
                dialog.setOnKeyListener(P.onKeyListener)
            }
            return dialog
        }

        override fun setView(view: View): Builder {
            super.setView(view)
            return this
        }

        override fun setAdapter(adapter: ListAdapter,
                listener: DialogInterface.OnClickListener): Builder {
            super.setAdapter(adapter, listener)
            return this
        }

        override fun setInverseBackgroundForced(enabled: Boolean): Builder {
            super.setInverseBackgroundForced(enabled)
            return this
        }

        override fun setCursor(cursor: Cursor,
                listener: DialogInterface.OnClickListener,
                labelColumn: String): Builder {
            super.setCursor(cursor, listener, labelColumn)
            return this
        }

        override fun setCustomTitle(customTitleView: View): Builder {
            super.setCustomTitle(customTitleView)
            return this
        }

        override fun setCustomTitleId(titleId: Int): Builder {
            super.setCustomTitleId(titleId)
            return this
        }

        override fun setIconId(iconId: Int): Builder {
            super.setIconId(iconId)
            return this
        }

        override fun setIcon(icon: Drawable): Builder {
            super.setIcon(icon)
            return this
        }

        override fun setIconAttribute(attrId: Int): Builder {
            super.setIconAttribute(attrId)
            return this
        }

        /**
         * change this Dialog to imageOnly Mode
         */
        fun setImageOnly(imgOnly: Boolean): NearImageDialog.Builder {
            // Only recorded in appendParams. It affects the dialog when create applies those
            // params, and a later call before create replaces the earlier value.
            appendParams.setImageOnly(imgOnly)
            return this
        }

        override fun setItemsResId(itemsId: Int,
                listener: DialogInterface.OnClickListener): Builder {
            super.setItemsResId(itemsId, listener)
            return this
        }

        override fun setItemsResIdWithColors(itemsId: Int,
                  listener: DialogInterface.OnClickListener,textColor: IntArray): Builder {
            super.setItemsResIdWithColors(itemsId, listener, textColor)
            return this
        }
    }
}
