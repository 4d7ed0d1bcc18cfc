/*
 * A checkbox preference whose row is split into two click zones: the main layout calls an optional
 * listener, while the checkbox area toggles the checked state through CheckBoxPreference's own
 * click handling. Attributes read in the constructor supply an assignment text and a card-support
 * flag that defaults to true. On every bind, onBindViewHolder pushes this state into the row. It
 * matches an image container to the icon's visibility, sets the custom checkbox's drawable state,
 * shows or hides the assignment text and applies a card background.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox;
import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.nearx.uikit.widget.cardlist.NearCardListHelper;

public class NearCheckBoxWithDividerPreference extends CheckBoxPreference implements NearCardSupportInterface {
    /**
     * Views cached from the most recent bind; each call to onBindViewHolder replaces them.
     */
    private LinearLayout mainLayout;
    /**
     * Optional callback for taps on the main area; while it is null, those taps do nothing.
     */
    private OnMainLayoutClickListener mainLayoutClickListener;
    private LinearLayout checkBoxLayout;
    private CharSequence assignment;

    /**
     * Read from isSupportCardUse, and true when that attribute is absent.
     */
    private boolean supportCardUse;

    public interface OnMainLayoutClickListener {
        void onMainLayoutClick();
    }

    public NearCheckBoxWithDividerPreference(Context context) {
        this(context, null);
    }

    public NearCheckBoxWithDividerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nxCheckBoxWithDividerPreferenceStyle);
    }

    public NearCheckBoxWithDividerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NearCheckBoxWithDividerPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Two separate styleable sets are read, and each TypedArray is recycled as soon as its
        // value is taken.
        final TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.NearCheckBoxPreference, defStyleAttr, 0);
        assignment = ta.getText(R.styleable.NearCheckBoxPreference_nxCheckBoxAssignment);
        ta.recycle();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NearPreference, defStyleAttr, 0);
        supportCardUse = a.getBoolean(R.styleable.NearPreference_isSupportCardUse, true);
        a.recycle();
    }

    public CharSequence getAssignment() {
        return assignment;
    }

    public OnMainLayoutClickListener getMainLayoutClickListener() {
        return mainLayoutClickListener;
    }

    public void setAssignment(CharSequence assignment) {
        // Only a real text change calls notifyChanged, so setting the same text twice does not
        // rebind the row; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(this.assignment,assignment)) {
            this.assignment = assignment;
            notifyChanged();
        }
    }

    public void setMainLayoutClickListener(OnMainLayoutClickListener listener) {
        this.mainLayoutClickListener = listener;
    }

    @Override
    public void setSupportCardUse(boolean supportCardUse) {
        // Only stores the flag; there is no notifyChanged, so a row already on screen is not
        // rebound.
        this.supportCardUse = supportCardUse;
    }

    @Override
    public boolean isSupportCardUse() {
        return supportCardUse;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View checkBox = holder.findViewById(android.R.id.checkbox);
        View icon = holder.findViewById(android.R.id.icon);
        View imgLayout = holder.findViewById(R.id.img_layout);
        // The image container mirrors the icon: it takes the icon's visibility, and it is hidden
        // when the layout has no icon view.
        if (imgLayout != null) {
            if (icon != null) {
                imgLayout.setVisibility(icon.getVisibility());
            } else {
                imgLayout.setVisibility(View.GONE);
            }
        }


        // NearCheckBox keeps its own state, so that state is set from isChecked() again on every
        // bind.
        if (checkBox != null && checkBox instanceof NearCheckBox) {
            ((NearCheckBox) checkBox).setState(isChecked() ? InnerCheckBox.Companion.getCheckedState() : InnerCheckBox.Companion.getUncheckedState());
        }


        mainLayout = (LinearLayout) holder.itemView.findViewById(R.id.main_layout);
        if (mainLayout != null) {
            // The listener field is read at click time, so a listener set after binding still
            // takes effect.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainLayoutClickListener != null) {
                        mainLayoutClickListener.onMainLayoutClick();
                    }
                }
            });
            // Clickability follows isEnabled() and is refreshed on each bind.
            mainLayout.setClickable(isEnabled());
        }
        checkBoxLayout = (LinearLayout) holder.itemView.findViewById(R.id.check_box_layout);
        if (checkBoxLayout != null) {
            checkBoxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the inherited CheckBoxPreference onClick, which flips the checked
                    // value if the change listener accepts the new value.
                    NearCheckBoxWithDividerPreference.super.onClick();
                }
            });
            checkBoxLayout.setClickable(isEnabled());
        }

        TextView assignmentTv = (TextView) holder.findViewById(R.id.assignment);
        if (assignmentTv != null) {
            CharSequence assignmentStr = getAssignment();
            // Null or empty assignment text hides the view instead of leaving a blank line.
            if (!TextUtils.isEmpty(assignmentStr)) {
                assignmentTv.setText(assignmentStr);
                assignmentTv.setVisibility(View.VISIBLE);
            } else {
                assignmentTv.setVisibility(View.GONE);
            }
        }
        // NearCardListHelper picks the background from this preference's card position, computed
        // again on each bind.
        NearCardListHelper.setCardBackground(holder.itemView, NearCardListHelper.getCardPosition(this));
    }

}
