/*
 * A preference that hosts a text-input view built once in the constructor. On each bind that view
 * is moved into the row's edittext_container, so the same view and its typed text survive
 * rebinding. Content lives in the input's edit text when one exists and in the content field
 * otherwise, and getContent reads the edit text first. Empty content disables dependents. When the
 * preference is not persistent, the content is written into a SavedState parcel and restored
 * through setContent.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.preference.PreferenceViewHolder;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.edittext.NearEditText;
import com.heytap.nearx.uikit.widget.edittext.NearInputView;
import com.heytap.nearx.uikit.widget.edittext.NearScrolledEditText;

public class NearInputPreference extends NearPreference {
    /**
     * Created once per preference and moved between rows on bind; its edit text is cached in
     * editText.
     */
    private NearCardListItemInputView inputView;
    private CharSequence title;
    private CharSequence content;
    private NearEditText editText;
    /**
     * Row view from the most recent bind; it is null before the first bind.
     */
    private View itemView2;

    public NearInputPreference(Context context) {
        this(context, null);
    }

    public NearInputPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nxInputPreferenceStyle);
    }

    public NearInputPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NearInputPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NearInputPreference, defStyleAttr, 0);
        content = typedArray.getText(R.styleable.NearInputPreference_nxContent);
        typedArray.recycle();

        TypedArray typedArray2 = context.obtainStyledAttributes(attrs, R.styleable.Preference, defStyleAttr, 0);
        // The title comes from the standard Preference styleable and is also handed to the input
        // view, which shows it inside the row.
        title = typedArray2.getText(R.styleable.Preference_android_title);
        typedArray2.recycle();

        // The input view is built with the same attribute set the preference received.
        inputView = new NearCardListItemInputView(context, attrs);
        // The android.R.id.input id lets onBindViewHolder tell whether this view is already in the
        // container.
        inputView.setId(android.R.id.input);
        inputView.setTitle(title);
        editText = inputView.getEditText();
    }

    public CharSequence getContent() {
        // Once an edit text exists, its current text takes precedence over the stored field; the
        // field is returned only when editText is null.
        if (editText != null) {
            return editText.getText();
        }
        return content;
    }

    public NearEditText getEditText() {
        return editText;
    }

    public CharSequence getHint() {
        return inputView.getHint();
    }

    public NearInputView getInputView() {
        return inputView;
    }

    public View getItemView() {
        return itemView2;
    }

    public void setContent(CharSequence content) {
        // When an edit text exists, only the shown text and the field change: there is no
        // notifyChanged, no persisting and no dependency update on this path.
        if (editText != null) {
            editText.setText(content);
            // The field is also updated so that shouldDisableDependents() and saved state match what is shown.
            this.content = content;
        } else {
            // Without an edit text, notifyChanged runs before the field changes, and the blocking
            // state is compared before and after the update. For example, going from "" to "abc"
            // turns blocking from true to false, if the superclass check is false, and dependents
            // are notified.
            if (!TextUtils.equals(this.content, content)) {
                notifyChanged();
            }
            final boolean wasBlocking = shouldDisableDependents();

            this.content = content;
            // Null content is stored but not persisted, so the previously persisted string stays
            // as it was.
            if (content != null) {
                persistString(content.toString());
            }

            final boolean isBlocking = shouldDisableDependents();
            if (isBlocking != wasBlocking) {
                notifyDependencyChange(isBlocking);
            }

        }
    }

    public void setHint(CharSequence hint) {
        // Same change test as the status setters, compared against the input view's current hint.
        CharSequence preHint = getHint();
        if (hint == null && preHint != null || hint != null && !hint.equals(preHint)) {
            inputView.setHint(hint);
            notifyChanged();
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        itemView2 = holder.itemView;
        // If the container already holds this input view, nothing moves. Otherwise the view is
        // detached from its old parent, because a view can have only one parent. The container is
        // then cleared and the view added with width -1 (MATCH_PARENT) and height -2
        // (WRAP_CONTENT).
        ViewGroup inputViewContainer = (ViewGroup) itemView2.findViewById(R.id.edittext_container);
        if (inputViewContainer != null) {
            // An empty container gives null here, and equals(null) is false, so the view is moved
            // in.
            NearInputView inputView1 = (NearCardListItemInputView) inputViewContainer.findViewById(android.R.id.input);
            if (!inputView.equals(inputView1)) {
                ViewParent parent = inputView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(inputView);
                }
                inputViewContainer.removeAllViews();
                inputViewContainer.addView(inputView, -1, -2);
            }
        }
        // The enabled state is copied on every bind, so the input follows setEnabled after the
        // next rebind.
        inputView.setEnabled(isEnabled());
    }

    @Override
    public boolean shouldDisableDependents() {
        // Null or empty content disables dependents whatever the superclass returns.
        boolean shouldDisableDependents = TextUtils.isEmpty(content) || super.shouldDisableDependents();
        return shouldDisableDependents;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default value is read as a string.
        return a.getString(index);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state == null) {
            super.onRestoreInstanceState(state);
            return;
        }
        if (!state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        // The superclass state is restored first, then the content goes through setContent, so the
        // edit text or the field is updated.
        super.onRestoreInstanceState(myState.getSuperState());
        setContent(myState.content);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Nothing extra is saved when isPersistent() is true.
        if (isPersistent()) {
            // No need to save instance state
            return superState;
        }

        // Null content leaves SavedState.content null, and writeString and readString carry that
        // null through the parcel.
        final SavedState myState = new SavedState(superState);
        if (content != null) {
            myState.content = content.toString();
        }
        return myState;
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // Returns early when content is empty, so the persisted or default value is applied only
        // if content was already set. For example, with nxContent "a" and restoreValue true, the
        // persisted string replaces it, falling back to "a".
        if (TextUtils.isEmpty(content)) return;
        setContent(restoreValue ? getPersistedString(content.toString()) : (String) defaultValue);
    }

    /**
     * Holds the superclass state plus the content string; the write order in writeToParcel must
     * match the read order in the Parcel constructor.
     */
    private static class SavedState extends Preference.BaseSavedState {
        String content;

        public SavedState(Parcel source) {
            super(source);
            content = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(content);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Parcelable needs CREATOR to rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * Input view used by this preference: it swaps in a scrolling edit text styled by
     * nxInputPreferenceEditTextStyle and supplies its own bottom-padding dimension for the titled
     * layout.
     */
    public static class NearCardListItemInputView extends NearInputView {
        public NearCardListItemInputView(Context context) {
            super(context);
        }

        public NearCardListItemInputView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public NearCardListItemInputView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected NearEditText createEditText(Context context, AttributeSet attrs) {
            return new NearScrolledEditText(context, attrs, R.attr.nxInputPreferenceEditTextStyle);
        }

        @Override
        protected int getHasTitlePaddingBottomDimen() {
            return R.dimen.nx_input_edit_text_has_title_preference_padding_bottom;
        }
    }
}
