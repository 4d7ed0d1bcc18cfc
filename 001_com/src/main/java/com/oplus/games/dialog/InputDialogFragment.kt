/*
 * A bottom-anchored dialog with a single text field capped at MAX_LENGTH characters, which shows a
 * toast when typing or pasting would go past the cap. The setters only store lambdas.
 * onCreateDialog inflates the binding, sets the default dismiss listeners, and then runs every
 * stored lambda against the root view. Setters must therefore be called before the dialog is
 * created, and getInputText only works after that.
 */
package com.oplus.games.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.explore.binding.CommunityEditTextDialogBinding
import com.oplus.games.core.utils.ToastUtils
import com.oplus.games.explore.ExploreResources

/**
 * 输入弹窗，基于 GuardedDialogFragment
 */
class InputDialogFragment : GuardedDialogFragment() {

    private lateinit var binding: CommunityEditTextDialogBinding

    private val MAX_LENGTH = 500

    /**
     * Each config defaults to a no-op, so any part that is never set keeps its layout defaults.
     */
    private var secondaryClickConfig: (View.() -> Unit) = {}

    private var primaryClickConfig: (View.() -> Unit) = {}

    private var titleConfig: (View.() -> Unit) = {}

    private var hintConfig: (View.() -> Unit) = {}

    private var subTitleConfig: (View.() -> Unit) = {}

    /**
     * Shared dismiss path used by onButtonClick when autoDismiss is true.
     */
    private val mDelegateClick = OnClickListener { onDismissClick(it) }

    fun setSubTitle(@StringRes subTitle: Int) = apply {
        subTitleConfig = {
            binding.dialogSubTitle.setText(subTitle)
            binding.dialogSubTitle.visibility = View.VISIBLE
        }
    }

    fun setTitle(@StringRes title: Int) = apply {
        // The title is looked up by id on the root view rather than through the binding. If no
        // such view exists, nothing happens.
        titleConfig = {
            // 标题特殊处理
            val titleView: TextView? = findViewById(ExploreResources.Id.dialogTitle)
            titleView?.let {
                it.setText(title)
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Taps outside the dialog do not cancel it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = CommunityEditTextDialogBinding.inflate(LayoutInflater.from(context))
        val filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(MAX_LENGTH) {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // This is the room left after removing the replaced range. For example, with max
                // 500, 498 chars already present, nothing replaced and 5 chars pasted, keep is 2.
                // That is less than 5, so the toast shows, and super.filter keeps only the first 2
                // chars.
                val keep: Int = max - (dest.length - (dend - dstart))

                // 超出最大长度时提示
                if (keep < 0 || keep < end - start) {
                    ToastUtils.showResource(context, ExploreResources.StringRes.exp_moderator_input_exceed_max_length)
                }

                return super.filter(source, start, end, dest, dstart, dend)
            }
        })
        binding.etContent.filters = filters
        binding.dialogCancel?.setOnClickListener { onCancelClick(it) }
        binding.dialogOK?.setOnClickListener { onCloseClick(it) }

        // 底部弹窗
        secondaryClickConfig.invoke(binding.root)
        // These configs run after the default listeners are set, so a non-null listener from
        // setPrimaryButton or setSecondaryButton replaces the plain dismiss on that button.
        primaryClickConfig.invoke(binding.root)
        titleConfig.invoke(binding.root)
        hintConfig.invoke(binding.root)
        subTitleConfig.invoke(binding.root)
        return AlertDialog.Builder(requireContext(), ExploreResources.StyleRes.EditTextDialog)
            .setView(binding.root)
            .create().also {
                // Window may be null, in which case gravity and keyboard mode are left unchanged.
                it.window?.run {
                    setGravity(Gravity.BOTTOM)
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
    }

    /**
     * Reads binding, so calling this before onCreateDialog throws
     * UninitializedPropertyAccessException.
     */
    fun getInputText(): String? = binding.etContent?.text.toString()

    fun setHint(@StringRes hint: Int) = apply {
        hintConfig = {
            binding.etContent?.setHint(hint)
        }
    }

    fun setPrimaryButton(
        autoDismiss: Boolean = true,
        @StringRes res: Int = ExploreResources.StringRes.dialog_cancel,
        clickListener: OnClickListener?,
    ) = apply {
        // The primary config attaches to dialogCancel. With a null listener the default dismiss
        // listener is kept.
        primaryClickConfig = {
            binding.dialogCancel?.run {
                clickListener?.apply {
                    setOnClickListener { onButtonClick(clickListener, autoDismiss, it) }
                }
            }
        }
    }

    fun setSecondaryButton(
        autoDismiss: Boolean = true,
        clickListener: OnClickListener?,
    ) = apply {
        secondaryClickConfig = {
            binding.dialogOK?.run {
                clickListener?.apply {
                    setOnClickListener { onButtonClick(clickListener, autoDismiss, it) }
                }
            }
        }
    }

    private fun onButtonClick(
        listener: OnClickListener,
        autoDismiss: Boolean,
        view: View,
    ) {
        // The caller's listener runs first, so it can still read the input before the dialog is
        // dismissed.
        listener.onClick(view)
        if (autoDismiss) {
            mDelegateClick.onClick(view)
        }
    }

    private fun onDismissClick(v: View) {
        // Allowing state loss avoids an IllegalStateException when dismissing after the host has
        // saved its state.
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }
}
