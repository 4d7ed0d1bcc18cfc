package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * Check box with a three-valued state (unchecked, partly checked, checked). The checked flag of
 * the compound button follows the state: only the checked state counts as checked.
 */
open class InnerCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    interface OnStateChangeListener {
        fun onStateChanged(buttonView: InnerCheckBox, state: Int)
    }

    private var onStateChangeListener: OnStateChangeListener? = null
    private var broadcasting = false
    private var currentState: Int

    init {
        // The superclass constructor may already have set the checked flag from the attributes.
        currentState = if (isChecked) checkedState else uncheckedState
    }

    var state: Int
        get() = currentState
        set(value) {
            if (currentState != value) {
                currentState = value
                if (isChecked != (value == checkedState)) {
                    super.setChecked(value == checkedState)
                }
                refreshDrawableState()
                if (!broadcasting) {
                    broadcasting = true
                    onStateChangeListener?.onStateChanged(this, value)
                    broadcasting = false
                }
            }
        }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        onStateChangeListener = listener
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        state = if (checked) checkedState else uncheckedState
    }

    override fun toggle() {
        state = if (state == checkedState) uncheckedState else checkedState
    }

    companion object {
        @JvmStatic
        val uncheckedState = 0

        @JvmStatic
        val partialCheckedState = 1

        @JvmStatic
        val checkedState = 2
    }
}
