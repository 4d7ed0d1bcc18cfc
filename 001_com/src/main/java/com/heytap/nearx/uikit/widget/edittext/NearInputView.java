package com.heytap.nearx.uikit.widget.edittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.nearx.uikit.R;

/**
 * An input box with a title above it: the title shows only when it has text, and then the box
 * takes the bottom padding that {@link #getHasTitlePaddingBottomDimen()} names. Subclasses choose
 * the edit text ({@link #createEditText}).
 */
public class NearInputView extends LinearLayout {
    private final TextView titleView;
    private final NearEditText editText;

    public NearInputView(Context context) {
        this(context, null);
    }

    public NearInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setVisibility(View.GONE);
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        editText = createEditText(context, attrs);
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    protected NearEditText createEditText(Context context, AttributeSet attrs) {
        return new NearEditText(context, attrs);
    }

    protected int getHasTitlePaddingBottomDimen() {
        return R.dimen.nx_input_edit_text_has_title_padding_bottom;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        boolean hasTitle = !TextUtils.isEmpty(title);
        titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        if (hasTitle) {
            editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(),
                    getResources().getDimensionPixelSize(getHasTitlePaddingBottomDimen()));
        }
    }

    public NearEditText getEditText() {
        return editText;
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}
