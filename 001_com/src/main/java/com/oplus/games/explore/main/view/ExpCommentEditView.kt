package com.oplus.games.explore.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.oplus.games.explore.R
import kotlin.jvm.JvmOverloads

/**
 * The comment input row of the video and reply pages: the text field and its send button.
 */
class ExpCommentEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val editText = EditText(context)

    private val sendButton = Button(context).apply { setText(R.string.exp_send) }

    init {
        orientation = HORIZONTAL
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** While a comment is being posted both are disabled, so the same text is not sent twice. */
    fun setEditAndButtonEnable(enable: Boolean) {
        editText.isEnabled = enable
        sendButton.isEnabled = enable
    }

    /** What the send button does with the typed text. */
    var onSend: ((String) -> Unit)? = null

    init {
        sendButton.setOnClickListener { onSend?.invoke(editText.text.toString()) }
    }
}
