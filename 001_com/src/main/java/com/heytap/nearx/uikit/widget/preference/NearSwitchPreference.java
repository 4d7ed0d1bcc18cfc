/*
 * A stored on/off switch row that adds an assignment text, an optional red dot after the title,
 * rounded icon corners and card-style backgrounds. onBindViewHolder sets up the NearSwitch widget
 * before the superclass binds, applying any colour or tactile setting stored while no view was
 * bound. It then dresses the icon, the assignment text and the title. Listener sends switch
 * changes through the OnPreferenceChangeListener and reports the final state to an optional
 * OnCheckedStateChangeListener. Setters that change what is drawn call notifyChanged so the row is
 * bound again, while switch-only setters act on the view from the last bind.
 */
package com.heytap.nearx.uikit.widget.preference;

import annotation.ColorInt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearRedDotDrawable;
import com.heytap.nearx.uikit.widget.NearRoundImageView;
import com.heytap.nearx.uikit.widget.NearSwitch;
import com.heytap.nearx.uikit.widget.cardlist.NearCardListHelper;

/**
 * 开关类型的条目，具有数据存储功能，内置了存储方式的实现类
 *
 */
public class NearSwitchPreference extends SwitchPreference implements
        NearCardSupportInterface {

    /**
     * A tactile setting asked for before any switch was bound; it is applied and cleared on the
     * next bind.
     */
    private boolean pendingTactileFeedback;
    /**
     * Marks that pendingTactileFeedback holds a request, since false is also a valid request.
     */
    private boolean hasPendingTactileFeedback;
    private final Listener checkedListener = new Listener();
    private NearSwitch nearSwitch;
    /**
     * -1 means no colour was set, and the switch keeps its own checked colour.
     */
    private int barCheckedColor = -1;

    private boolean clickSpanEnabled;
    private boolean cardSupported;

    private OnCheckedStateChangeListener checkedStateListener;
    /**
     * A convenience constructor that calls {@link #NearSwitchPreference(Context,
     * AttributeSet)} with no attributes.
     */
    public NearSwitchPreference(Context context) {
        this(context, null);
    }

    public NearSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.switchPreferenceStyle);
    }

    public NearSwitchPreference(Context context, AttributeSet attrs, int defStyles) {
        this(context, attrs, defStyles, 0);
    }

    public NearSwitchPreference(Context context, AttributeSet attrs, int defStyles, int defStyleRes) {
        super(context, attrs, defStyles, defStyleRes);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NearPreference, defStyles,
                0);
        clickSpanEnabled = a.getBoolean(R.styleable.NearPreference_nxEnalbeClickSpan, false);
        this.mAssignmentText = a.getText(R.styleable.NearPreference_nxAssignment);

        this.cardSupported = a.getBoolean(R.styleable.NearPreference_isSupportCardUse, true);
        this.mTitleRedDot = a.getBoolean(R.styleable.NearPreference_nxHasTitleRedDot, false);

        // Padding is read as a dimension, so the dimension defaults apply only when the attribute is
        // absent.
        this.mPaddingStart = a.getDimensionPixelSize(R.styleable.NearPreference_android_paddingStart,
                context.getResources()
                        .getDimensionPixelSize(R.dimen.nx_support_preference_title_padding_start));
        this.mPaddingEnd = a.getDimensionPixelSize(R.styleable.NearPreference_android_paddingEnd,
                context.getResources()
                        .getDimensionPixelSize(R.dimen.nx_support_preference_title_padding_end));

        a.recycle();

        // Taken after super has read the title attribute. This plain title is the base that each
        // bind builds the red-dot span from.
        mTitleNoRedDot = getTitle();
        mDensity = context.getResources().getDisplayMetrics().density;
        // The corner radius limits scale with density: at density 3.0 they are 14 and 36 pixels.
        mMinDotRadius = (int) (14 * mDensity / 3f);
        mMaxDotRadius = (int) (36 * mDensity / 3f);
        this.mDotDiameter = context.getResources()
                .getDimensionPixelOffset(R.dimen.nx_dot_diameter_small);
        this.mDotMarginStart = context.getResources()
                .getDimensionPixelOffset(R.dimen.nx_switch_preference_dot_margin_start);
    }

    private class Listener implements CompoundButton.OnCheckedChangeListener {

        Listener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A switch event that matches the stored value needs no approval and is only reported
            // to the state listener.
            if (isChecked() == isChecked) {
                if (checkedStateListener != null) {
                    checkedStateListener.onCheckedStateChanged(buttonView, isChecked);
                }
                return;
            }
            Object newChecked = isChecked;
            if (!dispatchCheckedChange(newChecked)) {
                // Revert the switch to original stage
                buttonView.setChecked(!isChecked);
                if (checkedStateListener != null) {
                    // The state listener gets the reverted value, so it always sees what the
                    // switch ends up showing.
                    checkedStateListener.onCheckedStateChanged(buttonView, !isChecked);
                }
            } else {
                setChecked(isChecked);
                if (checkedStateListener != null) {
                    checkedStateListener.onCheckedStateChanged(buttonView, isChecked);
                }
            }
        }
    }

    private boolean dispatchCheckedChange(Object newValue) {
        return getOnPreferenceChangeListener() == null || getOnPreferenceChangeListener().onPreferenceChange(this, newValue);
    }

    public interface OnCheckedStateChangeListener {
        void onCheckedStateChanged(CompoundButton buttonView, Boolean isChecked);
    }

    private CharSequence mAssignmentText;

    /**
     * Mode 3 gives 16, while modes 1, 2 and any other value give 14.
     */
    public int getTextSizeForMode(int currentMode) {
        switch (currentMode) {
            case 1:
                return 14;
            case 2:
                return 14;
            case 3:
                return 16;
        }
        return 14;
    }

    /**
     *
     * @return assignmentText
     */
    public CharSequence getAssignmentText() {
        return mAssignmentText;
    }

    /**
     * Sets the assignmentText with <var>assignmentText</var>.
     *
     * @param assignmentText Assign the assignmentText to this attribute.
     * @see #getAssignmentText()
     */
    public void setAssignmentText(CharSequence assignmentText) {
        // Only a real change calls notifyChanged. TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(mAssignmentText, assignmentText)) {
            mAssignmentText = assignmentText;
            notifyChanged();
        }
    }


    /**
     * 是否有小红点
     */
    private boolean mTitleRedDot;

    /**
     * 图标圆角半径的上下限
     */
    private int mMinDotRadius;
    private int mMaxDotRadius;

    /**
     * 小红点大小
     */
    private int mDotDiameter;

    /**
     * 小红点间距
     */
    private int mDotMarginStart;

    /**
     * 密度
     */
    private float mDensity;

    /**
     * 是否有小红点
     *
     * @param isTitleRedDot 是否有小红点
     */
    public void setTitleRedDot(boolean isTitleRedDot) {
        this.mTitleRedDot = isTitleRedDot;
        // notifyChanged binds the row again, so the title is rebuilt with or without the dot.
        notifyChanged();
    }

    private int mPaddingStart = 0;
    private int mPaddingEnd = 0;



    public void setTitlePadding(int mPaddingStart, int mPaddingEnd) {
        this.mPaddingStart = mPaddingStart;
        this.mPaddingEnd = mPaddingEnd;
        notifyChanged();
    }

    private CharSequence mTitleNoRedDot;

    public final void setOnCheckedStateChangeListener(OnCheckedStateChangeListener listener) {
        checkedStateListener = listener;
    }

    /**
     * set TactileFeedback.
     *
     * @param is the boolean
     */
    public void setTactileFeedback(boolean is) {
        // Without a bound switch the value is dropped; setTactileFeedbackDeferred keeps it
        // instead.
        if (nearSwitch != null) {
            nearSwitch.setTactileFeedbackEnabled(is);
        }
    }

    public void setShouldPlaySound(boolean is) {
        // Does nothing before the first bind.
        if (nearSwitch != null) {
            nearSwitch.setShouldPlaySound(is);
        }
    }

    /**
     * Sets the checked bar color, applied to the switch at the next bind.
     */
    public final void setBarCheckedColor(@ColorInt int color) {
        // Only stored here; onBindViewHolder applies it to the switch.
        barCheckedColor = color;
    }

    public final void setTactileFeedbackDeferred(boolean is) {
        if (nearSwitch != null) {
            nearSwitch.setTactileFeedbackEnabled(is);
        } else {
            // Kept until the next bind, which applies it once and clears the flag.
            pendingTactileFeedback = is;
            hasPendingTactileFeedback = true;
        }
    }

    @Override
    public void setSupportCardUse(boolean cardSupported) {
        this.cardSupported = cardSupported;
    }

    @Override
    public boolean isSupportCardUse() {
        return cardSupported;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Keeps the plain title in step, so the next bind builds the red-dot span from the new
        // text.
        mTitleNoRedDot = getTitle();
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        // Turn off click sound and haptic feedback on the item background
        View background = holder.findViewById(R.id.nx_preference);
        if (background != null) {
            background.setSoundEffectsEnabled(false);
            background.setHapticFeedbackEnabled(false);
        }
        View switchView = holder.findViewById(android.R.id.switch_widget);
        if (switchView instanceof NearSwitch) {
            NearSwitch nearSwitch = (NearSwitch) switchView;
            nearSwitch.setOnCheckedChangeListener(checkedListener);
            nearSwitch.setVerticalScrollBarEnabled(false);
            // Saved so the tactile and sound setters can reach the switch between binds.
            this.nearSwitch = nearSwitch;
            if (barCheckedColor != -1) {
                nearSwitch.setBarCheckedColor(barCheckedColor);
            }
            if (hasPendingTactileFeedback) {
                nearSwitch.setTactileFeedbackEnabled(pendingTactileFeedback);
                hasPendingTactileFeedback = false;
            }
        }

        super.onBindViewHolder(holder);

        if (clickSpanEnabled) {
            NearPreferenceUtils.setupSummaryClickSpan(getContext(), holder);
        }
        final View icon = holder.itemView.findViewById(android.R.id.icon);
        if (icon != null && icon instanceof NearRoundImageView) {
            // A zero height means the icon has not been laid out yet, and the radius from the
            // previous bind is kept (0 at first).
            if (icon.getHeight() != 0) {
                Drawable drawable = ((NearRoundImageView) icon).getDrawable();
                if (drawable != null) {
                    // The radius is one sixth of the drawable height, held within the density
                    // limits. At density 3.0 a 144-pixel icon gives 24, while a 60-pixel icon
                    // gives 10, which is raised to 14.
                    iconBorderRadius =
                            drawable.getIntrinsicHeight() / 6;
                    if (iconBorderRadius < mMinDotRadius) {
                        iconBorderRadius = mMinDotRadius;
                    } else if (iconBorderRadius > mMaxDotRadius) {
                        iconBorderRadius = mMaxDotRadius;
                    }
                }
            }
            ((NearRoundImageView) icon).setBorderRectRadius(iconBorderRadius);
        }

        final View imgLayout = holder.findViewById(R.id.img_layout);
        if (imgLayout != null) {
            if (icon != null) {
                imgLayout.setVisibility(icon.getVisibility());
            } else {
                imgLayout.setVisibility(View.GONE);
            }
        }

        TextView assignment = (TextView) holder.itemView.findViewById(R.id.assignment);
        if (assignment != null) {
            CharSequence assignmentText = getAssignmentText();
            // Null or empty assignment text hides the view with GONE, so it takes no space.
            if (!TextUtils.isEmpty(assignmentText)) {
                assignment.setText(assignmentText);
                assignment.setVisibility(View.VISIBLE);
            } else {
                assignment.setVisibility(View.GONE);
            }
        }

        TextView title = (TextView) holder.findViewById(android.R.id.title);
        if (mTitleRedDot) {
            // A space is added at the end to anchor the dot image, and the title text itself is
            // left unchanged.
            SpannableString span = new SpannableString(mTitleNoRedDot + " ");
            Drawable drawable =
                    new NearRedDotDrawable(1, 0, getContext(),
                            new RectF(mDotMarginStart, 0, mDotMarginStart + mDotDiameter,
                                    mDotDiameter));
            // The bounds width includes mDotMarginStart, so the dot, drawn at that offset inside
            // the drawable, sits apart from the last title character. The height is half the line
            // height plus half the dot diameter.
            drawable.setBounds(0, 0, mDotMarginStart + mDotDiameter,
                    title.getLineHeight() / 2 + mDotDiameter / 2);
            // The span covers only the added space. For example, a five-character title puts the
            // dot over index 5 to 6.
            span.setSpan(new ImageSpan(drawable), mTitleNoRedDot.length(),
                    mTitleNoRedDot.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(span);
        } else {
            title.setText(mTitleNoRedDot);
        }

        NearCardListHelper.setItemCardBackground(holder.itemView, NearCardListHelper.getPositionInGroup(this));
    }

    /**
     * Lasts across binds, so a bind that cannot measure the icon reuses the last radius it worked
     * out.
     */
    private int iconBorderRadius;

    @Override
    protected void onClick() {
        // Turns on sound and tactile feedback on the switch before super toggles the value.
        setShouldPlaySound(true);
        setTactileFeedback(true);
        super.onClick();
    }
}
