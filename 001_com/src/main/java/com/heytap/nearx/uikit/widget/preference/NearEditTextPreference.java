/*
 * An edit-text preference that adds decorations to its row: a jump-mark drawable, up to three
 * status texts and an assignment text. It also holds divider settings and an empty-input flag. All
 * of these are first read from attributes in the constructor. Each setter stores a new value and
 * calls notifyChanged only when the value differs. onBindViewHolder then shows each non-empty
 * value in its own view, hides views whose value is empty, and applies the card background last.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDrawableUtil;
import com.heytap.nearx.uikit.widget.cardlist.NearCardListHelper;

public class NearEditTextPreference extends EditTextPreference implements NearCardSupportInterface {
    /**
     * Drawable for the jump indicator; when it is null, the indicator view is hidden on bind.
     */
    private Drawable jumpMark;
    private CharSequence jumpStatus1;
    private CharSequence jumpStatus2;
    private CharSequence jumpStatus3;
    private CharSequence assignment;
    /**
     * Starts as true and changes only through the nxShowDivider attribute or setShowDivider.
     */
    private boolean showDivider = true;
    private Drawable dividerDrawable;
    /**
     * Read from nxSupportEmptyInput, false by default, and exposed through isSupportEmptyInput.
     */
    private boolean supportEmptyInput = false;
    /**
     * No attribute sets this flag, so it stays false until setSupportCardUse is called.
     */
    private boolean supportCardUse;
    /**
     * Kept so that setJumpMark(int) can load a drawable from resources.
     */
    private Context context;

    public NearEditTextPreference(Context context) {
        this(context, null);
    }

    public NearEditTextPreference(Context context, AttributeSet attrs) {
        // NearEditTextPreferenceStyle is the default style for the superclass, but the attribute
        // reads below pass 0 as the default style, so values set only through that style attribute
        // do not reach them.
        super(context, attrs, R.attr.NearEditTextPreferenceStyle);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NearPreference, 0, 0);
        this.jumpMark = NearDrawableUtil.getDrawable(context, typedArray, R.styleable.NearPreference_nxJumpMark);
        this.jumpStatus1 = typedArray.getText(R.styleable.NearPreference_nxJumpStatus1);
        this.jumpStatus2 = typedArray.getText(R.styleable.NearPreference_nxJumpStatus2);
        this.jumpStatus3 = typedArray.getText(R.styleable.NearPreference_nxJumpStatus3);
        this.dividerDrawable = typedArray.getDrawable(R.styleable.NearPreference_nxDividerDrawable);
        // When the attribute is absent, the field's current value, true, is the fallback.
        this.showDivider = typedArray.getBoolean(R.styleable.NearPreference_nxShowDivider, showDivider);
        this.assignment = typedArray.getText(R.styleable.NearPreference_nxAssignment);
        typedArray.recycle();

        TypedArray typedArray1 = context.obtainStyledAttributes(attrs, R.styleable.nxEditTextPreference, 0, 0);
        supportEmptyInput = typedArray1.getBoolean(R.styleable.nxEditTextPreference_nxSupportEmptyInput, false);
        typedArray1.recycle();
    }

    public CharSequence getAssignment() {
        return assignment;
    }

    public Drawable getJumpMark() {
        return jumpMark;
    }

    public CharSequence getJumpStatus1() {
        return jumpStatus1;
    }

    public CharSequence getJumpStatus2() {
        return jumpStatus2;
    }

    public CharSequence getJumpStatus3() {
        return jumpStatus3;
    }

    public boolean isSupportEmptyInput() {
        return supportEmptyInput;
    }

    public void setAssignment(CharSequence assignment) {
        if (!TextUtils.equals(this.assignment, assignment)) {
            this.assignment = assignment;
            notifyChanged();
        }
    }

    public void setDividerDrawable(Drawable drawable) {
        // A null drawable is ignored, so this setter cannot clear the divider drawable.
        if (drawable != null) {
            dividerDrawable = drawable;
            notifyChanged();
        }
    }

    public void setJumpMark(int resId) {
        // Resources.getDrawable(int) loads the drawable without a theme and throws if the id is
        // not found.
        setJumpMark(context.getResources().getDrawable(resId));
    }

    public void setJumpMark(Drawable jumpMark) {
        // The comparison is by reference, so a different drawable object with the same image still
        // triggers a rebind.
        if (this.jumpMark != jumpMark) {
            this.jumpMark = jumpMark;
            notifyChanged();
        }
    }

    public void setShowDivider(boolean showDivider) {
        // Only a real change of the value causes a rebind.
        if (this.showDivider != showDivider) {
            this.showDivider = showDivider;
            notifyChanged();
        }
    }

    public void setJumpStatus1(CharSequence jumpStatus) {
        // Rebinds only when the text changes: null to non-null, non-null to null, or a non-equal
        // text; for example, setting "On" twice notifies only once.
        if (jumpStatus == null && this.jumpStatus1 != null ||
                jumpStatus != null && !jumpStatus.equals(this.jumpStatus1)) {
            this.jumpStatus1 = jumpStatus;
            notifyChanged();
        }
    }

    public void setJumpStatus2(CharSequence jumpStatus) {
        // Same change test as setJumpStatus1, applied to the second status text.
        if (jumpStatus == null && this.jumpStatus2 != null ||
                jumpStatus != null && !jumpStatus.equals(this.jumpStatus2)) {
            this.jumpStatus2 = jumpStatus;
            notifyChanged();
        }
    }

    public void setJumpStatus3(CharSequence jumpStatus) {
        // Same change test as setJumpStatus1, applied to the third status text.
        if (jumpStatus == null && this.jumpStatus3 != null ||
                jumpStatus != null && !jumpStatus.equals(this.jumpStatus3)) {
            this.jumpStatus3 = jumpStatus;
            notifyChanged();
        }
    }

    /**
     * Set whether to support CardListUse
     *
     * @param supportCardUse The supportCardUse data
     */
    @Override
    public void setSupportCardUse(boolean supportCardUse) {
        // Stores the flag without notifyChanged, so a visible row is not rebound.
        this.supportCardUse = supportCardUse;
    }

    /**
     * Whether to support CardListUse
     *
     * @return the status
     */
    @Override
    public boolean isSupportCardUse() {
        return supportCardUse;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ImageView jumpMark = (ImageView) holder.findViewById(R.id.nx_preference_widget_jump);
        // findViewById returns null when the layout lacks that id, so every block checks its view
        // before using it.
        if (jumpMark != null) {
            Drawable jumpDrawable = this.jumpMark;
            if (jumpDrawable != null) {
                jumpMark.setImageDrawable(jumpDrawable);
                jumpMark.setVisibility(View.VISIBLE);
            } else {
                jumpMark.setVisibility(View.GONE);
            }
        }
        TextView statusText1 = (TextView) holder.findViewById(R.id.nx_statusText1);
        if (statusText1 != null) {
            CharSequence jumpStatusStr = this.jumpStatus1;
            // Empty text counts the same as null and hides the view, so "" never shows as a blank
            // label.
            if (!TextUtils.isEmpty(jumpStatusStr)) {
                statusText1.setText(jumpStatusStr);
                statusText1.setVisibility(View.VISIBLE);
            } else {
                statusText1.setVisibility(View.GONE);
            }
        }
        TextView statusText2 = (TextView) holder.findViewById(R.id.nx_statusText2);
        if (statusText2 != null) {
            CharSequence jumpStatusStr = this.jumpStatus2;
            if (!TextUtils.isEmpty(jumpStatusStr)) {
                statusText2.setText(jumpStatusStr);
                statusText2.setVisibility(View.VISIBLE);
            } else {
                statusText2.setVisibility(View.GONE);
            }
        }
        TextView statusText3 = (TextView) holder.findViewById(R.id.nx_statusText3);
        if (statusText3 != null) {
            CharSequence jumpStatusStr = this.jumpStatus3;
            if (!TextUtils.isEmpty(jumpStatusStr)) {
                statusText3.setText(jumpStatusStr);
                statusText3.setVisibility(View.VISIBLE);
            } else {
                statusText3.setVisibility(View.GONE);
            }
        }

        TextView assignmentTv = (TextView) holder.findViewById(R.id.assignment);
        if (assignmentTv != null) {
            CharSequence assignmentStr = getAssignment();
            if (!TextUtils.isEmpty(assignmentStr)) {
                assignmentTv.setText(assignmentStr);
                assignmentTv.setVisibility(View.VISIBLE);
            } else {
                assignmentTv.setVisibility(View.GONE);
            }
        }
        // Applied after all the texts are set, using this preference's card position.
        NearCardListHelper.setCardBackground(holder.itemView, NearCardListHelper.getCardPosition(this));
    }
}
