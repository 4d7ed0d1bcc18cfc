/*
 * Extends an AndroidX Preference row with a jump-mark drawable, a status text, an assignment text,
 * two hint red dots, an icon shape, horizontal padding, and per-text color and force-dark
 * settings. The constructor reads all of these from styled attributes. The setters store them, and
 * most call notifyChanged so the list rebinds the row. onBindViewHolder then pushes the stored
 * state onto the bound views, handing text and jump-mark binding to NearPreferenceUtils. It also
 * keeps references to the last bound item view and red-dot views. The show, hide and number
 * methods for the red dots act on those kept views, so they do nothing until the row has been
 * bound once.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearHintRedDot;
import com.heytap.nearx.uikit.widget.NearRoundImageView;
import com.heytap.nearx.uikit.widget.cardlist.NearCardListHelper;
import com.heytap.nearx.uikit.widget.cardlist.NearCardListSelectedItemLayout;

/**
 * 带入口标识的preference组件
 */
public class NearPreference extends Preference implements NearCardSupportInterface {

    public static final int ASSIGNMENT_COLOR_ACCENT = 1;
    /**
     * onBindViewHolder compares assignmentColor against this value only. Any other value is passed
     * on as a color int for the assignment text.
     */
    public static final int ASSIGNMENT_COLOR_DEFAULT = 0;
    /**
     * clickStyle is only stored and returned in this class; nothing here reads it during binding.
     */
    public static final int CLICK_STYLE_ARROW = 1;
    public static final int CLICK_STYLE_NONE = 0;
    public static final int CLICK_STYLE_SWITCH = 2;
    static final int ICON_MODE_THREE = 3;
    static final int ICON_SIZE_14 = 14;
    static final int ICON_SIZE_36 = 36;
    static final int SMALL_INDENT = 6;
    static final int TEXT_SIZE_14 = 14;
    static final int ZERO_INDEX = 0;
    /**
     * Status text bound next to the jump mark; the status view is set GONE when this is null or
     * has zero length.
     */
    CharSequence jumpStatus;
    private CharSequence assignment;
    private int assignmentColor;
    /**
     * Item view from the most recent bind, replaced on each onBindViewHolder call.
     */
    private View itemView;
    private int clickStyle;
    private Context context;
    private boolean enableClickSpan;
    private boolean backgroundAnimationEnabled;
    /**
     * 0 hides the red dot inside the icon; any other value is passed to the dot as its point mode.
     */
    private int iconRedDotMode;
    /**
     * Passed to NearRoundImageView.setType on bind. It defaults to 1 from XML, and setIconStyle
     * accepts only 0 or 1.
     */
    private int iconStyle;
    private boolean itemSelected;
    private boolean showDivider;
    private boolean supportCardUse;
    Drawable jumpMark;
    private int paddingStart;
    private int paddingEnd;
    /**
     * 0 hides the red dot beside the jump mark; any other value becomes its point mode, shown
     * together with endRedDotNum.
     */
    private int endRedDotMode;
    /**
     * 入口的红点
     */
    private View jumpIconRedDot;
    /**
     * 图标内部的红点
     */
    private View imgRedDot;
    /**
     * Read with a fallback of 0 when the attribute is unset, and applied on bind only when
     * positive.
     */
    private Integer itemBackgroundResource;
    private int endRedDotNum;

    /**
     * Boxed, but unboxed when passed to NearPreferenceUtils on bind, so these must not be set to
     * null.
     */
    private Boolean titleForceDarkAllowed = true;
    private Boolean summaryForceDarkAllowed = true;

    /**
     * null leaves the text color that the layout already gives the title or summary.
     */
    private ColorStateList titleColor = null;
    private ColorStateList summaryColor = null;


    public NearPreference(Context context) {
        this(context, null);
    }

    public NearPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public NearPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The field defaults set here act as the fallback values for the attribute reads below, so
     * they must stay ahead of obtainStyledAttributes.
     */
    public NearPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.clickStyle = CLICK_STYLE_NONE;
        this.showDivider = true;
        this.itemSelected = false;
        this.backgroundAnimationEnabled = true;
        this.paddingStart = 0;
        this.paddingEnd = 0;
        this.context = context;
        // XML attributes and the style override the defaults; defStyleRes reaches only this call,
        // not the superclass constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NearPreference, defStyleAttr, defStyleRes);
        this.showDivider = typedArray.getBoolean(R.styleable.NearPreference_nxShowDivider, this.showDivider);
        this.enableClickSpan = typedArray.getBoolean(R.styleable.NearPreference_nxEnalbeClickSpan, false);
        this.jumpMark = typedArray.getDrawable(R.styleable.NearPreference_nxJumpMark);
        this.jumpStatus = typedArray.getText(R.styleable.NearPreference_nxJumpStatus1);
        this.clickStyle = typedArray.getInt(R.styleable.NearPreference_nxClickStyle, this.clickStyle);
        this.assignment = typedArray.getText(R.styleable.NearPreference_nxAssignment);
        this.iconStyle = typedArray.getInt(R.styleable.NearPreference_nxIconStyle, 1);
        this.iconRedDotMode = typedArray.getInt(R.styleable.NearPreference_nxIconRedDotMode, 0);
        this.endRedDotMode = typedArray.getInt(R.styleable.NearPreference_nxEndRedDotMode, 0);
        this.endRedDotNum = typedArray.getInt(R.styleable.NearPreference_nxEndRedDotNum, 0);
        // The fallback is the field's initial 0, which is ASSIGNMENT_COLOR_DEFAULT.
        this.assignmentColor = typedArray.getInt(R.styleable.NearPreference_nxAssignmentColor, this.assignmentColor);
        this.backgroundAnimationEnabled = typedArray.getBoolean(R.styleable.NearPreference_isBackgroundAnimationEnabled, this.backgroundAnimationEnabled);
        this.supportCardUse = typedArray.getBoolean(R.styleable.NearPreference_isSupportCardUse, true);
        // Padding falls back to library dimens when the layout gives no paddingStart or
        // paddingEnd.
        this.paddingStart = typedArray.getDimensionPixelSize(R.styleable.NearPreference_android_paddingStart, context.getResources().getDimensionPixelSize(R.dimen.nx_support_preference_title_padding_start));
        this.paddingEnd = typedArray.getDimensionPixelSize(R.styleable.NearPreference_android_paddingEnd, context.getResources().getDimensionPixelSize(R.dimen.nx_support_preference_title_padding_end));
        titleForceDarkAllowed = typedArray.getBoolean(R.styleable.NearPreference_nxTitleForceDarkAllowed, true);
        summaryForceDarkAllowed = typedArray.getBoolean(R.styleable.NearPreference_nxSummaryForceDarkAllowed, true);
        titleColor = typedArray.getColorStateList(R.styleable.NearPreference_nxTitleColor);
        summaryColor = typedArray.getColorStateList(R.styleable.NearPreference_nxSummaryColor);
        itemBackgroundResource = typedArray.getResourceId(R.styleable.NearPreference_itemBackgroundResource, 0);
        // The TypedArray is returned to the pool here, so every attribute must be read before this
        // line.
        typedArray.recycle();
    }

    public CharSequence getAssignment() {
        return this.assignment;
    }

    public int getAssignmentColor() {
        return this.assignmentColor;
    }

    /**
     * Traced: mode 3 gives 16, while modes 1 and 2 and any other value give 14.
     */
    public int getIconSizeForMode(int mode) {
        return mode != 1 ? mode != 2 ? mode != 3 ? 14 : 16 : 14 : 14;
    }

    public int getClickStyle() {
        return this.clickStyle;
    }

    public int getEndRedDotMode() {
        return this.endRedDotMode;
    }

    public int getEndRedDotNum() {
        return endRedDotNum;
    }

    public int getIconRedDotMode() {
        return iconRedDotMode;
    }

    public int getIconStyle() {
        return iconStyle;
    }

    public CharSequence getJumpStatus() {
        return this.jumpStatus;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setAssignment(CharSequence charSequence) {
        // TextUtils.equals treats two nulls as equal, so the row is rebound only when the text
        // really changes.
        if (!TextUtils.equals(this.assignment, charSequence)) {
            this.assignment = charSequence;
            notifyChanged();
        }
    }

    /**
     * No notifyChanged here, so a new color shows only at the next bind; setClickStyle and
     * setTitleColor behave the same way.
     */
    public void setAssignmentColor(int color) {
        this.assignmentColor = color;
    }

    public void setBackgroundAnimationEnabled(boolean enabled) {
        if (this.backgroundAnimationEnabled != enabled) {
            this.backgroundAnimationEnabled = enabled;
            notifyChanged();
        }
    }

    public void setClickStyle(int clickStyle) {
        this.clickStyle = clickStyle;
    }

    public void setEndRedDotMode(int mode) {
        this.endRedDotMode = mode;
        notifyChanged();
    }

    public void setEndRedDotNum(int num) {
        endRedDotNum = num;
        notifyChanged();
    }

    public void setPaddingStartEnd(int start, int end) {
        this.paddingStart = start;
        this.paddingEnd = end;
        notifyChanged();
    }

    public void setIconRedDotMode(int mode) {
        iconRedDotMode = mode;
        notifyChanged();
    }

    public void setIconStyle(int style) {
        // Values other than 0 or 1 are ignored silently and trigger no rebind.
        if (style == 0 || style == 1) {
            iconStyle = style;
            notifyChanged();
        }
    }

    public void setItemSelected(boolean selected) {
        if (itemSelected != selected) {
            itemSelected = selected;
            notifyChanged();
        }
    }

    /**
     * Resolves the id through the stored context, then goes through setJumpMark's change check.
     */
    public void setJumpMarkResource(int drawableId) {
        setJumpMark(this.context.getResources().getDrawable(drawableId));
    }

    public void setJumpMark(Drawable drawable) {
        // Reference comparison: passing the same Drawable instance again causes no rebind.
        if (jumpMark != drawable) {
            jumpMark = drawable;
            notifyChanged();
        }
    }

    /**
     * Skips notifyChanged, so the bound view keeps its old selected state until the row is next
     * bound.
     */
    public void setItemSelectedWithoutRefresh(boolean selected) {
        itemSelected = selected;
    }

    public void setShowDivider(boolean showDivider) {
        if (this.showDivider != showDivider) {
            this.showDivider = showDivider;
            notifyChanged();
        }
    }

    public void setJumpStatus(CharSequence charSequence) {
        // Null-safe change check that uses CharSequence.equals, so a String and a styled text with
        // the same characters count as different and cause a rebind.
        if ((charSequence == null && jumpStatus != null) || (charSequence != null && !charSequence.equals(jumpStatus))) {
            jumpStatus = charSequence;
            notifyChanged();
        }
    }

    public void setSummaryForceDarkAllowed(Boolean summaryForceDarkAllowed) {
        this.summaryForceDarkAllowed = summaryForceDarkAllowed;
        notifyChanged();
    }

    public void setTitleColor(ColorStateList colorStateList) {
        this.titleColor = colorStateList;
    }

    public void setTitleForceDarkAllowed(Boolean forceDarkAllowed) {
        this.titleForceDarkAllowed = forceDarkAllowed;
        notifyChanged();
    }

    /**
     * Works on the dot view kept from the last bind. The following notifyChanged rebinds the row,
     * and that bind sets the dot's visibility again from endRedDotMode.
     */
    public void showJumpIconRedDot() {
        View view = jumpIconRedDot;
        if (view instanceof NearHintRedDot) {
            ((NearHintRedDot) view).toggleRedDot(true);
            notifyChanged();
        }
    }

    public void showImgRedDot() {
        View view = imgRedDot;
        if (view instanceof NearHintRedDot) {
            ((NearHintRedDot) view).toggleRedDot(true);
            notifyChanged();
        }
    }

    @Override
    public void setSupportCardUse(boolean supportCardUse) {
        this.supportCardUse = supportCardUse;
    }

    @Override
    public boolean isSupportCardUse() {
        return this.supportCardUse;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        // The card background is chosen from this preference's position within its group.
        NearCardListHelper.setItemCardBackground(preferenceViewHolder.itemView, NearCardListHelper.getPositionInGroup(this));
        itemView = preferenceViewHolder.itemView;
        if (itemView != null) {
            if (itemView instanceof NearListSelectedItemLayout) {
                ((NearListSelectedItemLayout) itemView).setBackgroundAnimationEnabled(this.backgroundAnimationEnabled);
            }
            if (itemView instanceof NearCardListSelectedItemLayout) {
                ((NearCardListSelectedItemLayout) itemView).setIsSelected(this.itemSelected);
            }
        }
        // With assignmentColor 0 the assignment keeps the layout's color; with, say, an opaque red
        // int, the colored variant is called and paints the text red.
        if (assignmentColor == ASSIGNMENT_COLOR_DEFAULT) {
            NearPreferenceUtils.bindJumpAndAssignment(preferenceViewHolder, jumpMark, jumpStatus, getAssignment());
        } else {
            NearPreferenceUtils.bindJumpAndAssignmentWithColor(preferenceViewHolder, jumpMark, jumpStatus, getAssignment(), assignmentColor);
        }
        // Also reused below to decide the visibility of img_layout.
        View iconView = preferenceViewHolder.findViewById(android.R.id.icon);
        if (iconView != null && (iconView instanceof NearRoundImageView)) {
            ((NearRoundImageView) iconView).setType(iconStyle);
        }

        // A null titleColor or summaryColor leaves the existing text color unchanged, so only the
        // force-dark flags always take effect.
        NearPreferenceUtils.setTitleForceDark(getContext(), preferenceViewHolder, titleForceDarkAllowed);
        NearPreferenceUtils.setSummaryForceDark(getContext(), preferenceViewHolder, summaryForceDarkAllowed);
        NearPreferenceUtils.setTitleColor(getContext(), preferenceViewHolder, titleColor);
        NearPreferenceUtils.setSummaryColor(getContext(), preferenceViewHolder, summaryColor);

        View preferTitleView = preferenceViewHolder.findViewById(R.id.nx_preference);
        if (preferTitleView != null) {
            // Only the start and end padding are replaced; top and bottom keep the layout's
            // values.
            preferTitleView.setPaddingRelative(paddingStart, preferTitleView.getPaddingTop(), paddingEnd, preferTitleView
                    .getPaddingBottom());
        }

        if (this.enableClickSpan) {
            NearPreferenceUtils.setupSummaryClickSpan(getContext(), preferenceViewHolder);
        }

        // img_layout follows the icon's visibility, and is GONE when the layout has no icon view.
        View imgLayout = preferenceViewHolder.findViewById(R.id.img_layout);
        if (imgLayout != null) {
            if (iconView != null) {
                imgLayout.setVisibility(iconView.getVisibility());
            } else {
                imgLayout.setVisibility(View.GONE);
            }
        }
        // These references are refreshed on every bind, so the show and hide methods act on the
        // views currently bound. If the layout lacks these ids, both become null and those methods
        // do nothing.
        imgRedDot = preferenceViewHolder.findViewById(R.id.img_red_dot);
        jumpIconRedDot = preferenceViewHolder.findViewById(R.id.jump_icon_red_dot);
        if (imgRedDot instanceof NearHintRedDot) {
            // A nonzero mode shows the dot with that mode; 0 hides it.
            if (iconRedDotMode != 0) {
                ((NearHintRedDot) imgRedDot).setLaidOut();
                imgRedDot.setVisibility(View.VISIBLE);
                ((NearHintRedDot) imgRedDot).setPointMode(iconRedDotMode);
                imgRedDot.invalidate();
            } else {
                imgRedDot.setVisibility(View.GONE);
            }
        }
        if (jumpIconRedDot instanceof NearHintRedDot) {
            if (endRedDotMode != 0) {
                ((NearHintRedDot) jumpIconRedDot).setLaidOut();
                jumpIconRedDot.setVisibility(View.VISIBLE);
                ((NearHintRedDot) jumpIconRedDot).setPointMode(endRedDotMode);
                ((NearHintRedDot) jumpIconRedDot).setPointNumber(endRedDotNum);
                jumpIconRedDot.invalidate();
            } else {
                jumpIconRedDot.setVisibility(View.GONE);
            }
        }

        // This runs after setItemCardBackground, so this resource is the background set last.
        if (itemBackgroundResource != null && itemBackgroundResource > 0) {
            preferenceViewHolder.itemView.setBackgroundResource(itemBackgroundResource);
        }

    }

    /**
     * Updates the number on the bound view directly, without a rebind. Before the first bind,
     * nothing changes, not even endRedDotNum.
     */
    public void setJumpIconRedDotNum(int num) {
        View view = jumpIconRedDot;
        if (view instanceof NearHintRedDot) {
            endRedDotNum = num;
            ((NearHintRedDot) view).updatePointNumber(num);
        }
    }

    /**
     * Like showJumpIconRedDot, it acts on the kept view and then rebinds, where visibility again
     * follows endRedDotMode.
     */
    public void hideJumpIconRedDot() {
        View view = jumpIconRedDot;
        if (view instanceof NearHintRedDot) {
            ((NearHintRedDot) view).toggleRedDot(false);
            notifyChanged();
        }
    }

    /**
     * Acts on the kept icon dot view and then rebinds, where visibility again follows
     * iconRedDotMode.
     */
    public void hideImgRedDot() {
        View view = imgRedDot;
        if (view instanceof NearHintRedDot) {
            ((NearHintRedDot) view).toggleRedDot(false);
            notifyChanged();
        }
    }

}
