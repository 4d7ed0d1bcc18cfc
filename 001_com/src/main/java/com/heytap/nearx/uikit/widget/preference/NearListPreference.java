/*
 * A list preference that carries a jump-mark drawable, one status text and an assignment text, all
 * read from NearPreference attributes in the constructor, plus a card-support flag that defaults
 * to true. The setters for these values call notifyChanged only on a real change. Each bind passes
 * the three values to NearPreferenceUtils.bindJumpAndAssignment and then applies the card
 * background. setListItemTexts only stores the array and does not rebind the row.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.cardlist.NearCardListHelper;

public class NearListPreference extends ListPreference implements NearCardSupportInterface {
    /**
     * Package-private fields: other classes in this package can read and write them without the
     * setters' change checks.
     */
    Drawable jumpMark;
    CharSequence jumpStatus1;

    private boolean supportCardUse;
    private CharSequence assignment;
    CharSequence[] listItemTexts;


    public NearListPreference(Context context) {
        this(context, null);
    }

    public NearListPreference(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no theme style attribute supplies defaults unless a
        // subclass passes one.
        this(context, attrs, 0);
    }

    public NearListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NearListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only context and attrs reach ListPreference; defStyleAttr is used only for the
        // NearPreference attribute read below.
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NearPreference,
                defStyleAttr, 0);
        supportCardUse = a.getBoolean(R.styleable.NearPreference_isSupportCardUse, true);
        assignment = a.getText(R.styleable.NearPreference_nxAssignment);
        jumpMark = a.getDrawable(R.styleable.NearPreference_nxJumpMark);
        jumpStatus1 = a.getText(R.styleable.NearPreference_nxJumpStatus1);
        a.recycle();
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

    public CharSequence[] getListItemTexts() {
        return listItemTexts;
    }

    public void setAssignment(CharSequence assignment) {
        // TextUtils.equals treats two nulls as equal, so only a real change rebinds the row.
        if (!TextUtils.equals(this.assignment,assignment)) {
            this.assignment = assignment;
            notifyChanged();
        }
    }

    public void setJumpMark(int resId) {
        // Uses the preference's context from getContext().
        setJumpMark(getContext().getResources().getDrawable(resId));
    }

    public void setJumpMark(Drawable jumpMark) {
        // Compared by reference, so a new drawable object always triggers a rebind.
        if (this.jumpMark != jumpMark) {
            this.jumpMark = jumpMark;
            notifyChanged();
        }
    }


    public void setJumpStatus1(CharSequence jumpStatus) {
        // Rebinds on null to non-null, non-null to null, or a non-equal text; setting the same
        // text again does nothing.
        if (jumpStatus == null && this.jumpStatus1 != null ||
                jumpStatus != null && !jumpStatus.equals(this.jumpStatus1)) {
            this.jumpStatus1 = jumpStatus;
            notifyChanged();
        }
    }

    public void setListItemTexts(CharSequence[] listItemTexts) {
        // Unlike the other setters, this one does not call notifyChanged.
        this.listItemTexts = listItemTexts;
    }

    /**
     * Set whether to support CardListUse
     *
     * @param supportCardUse The supportCardUse data
     */
    @Override
    public void setSupportCardUse(boolean supportCardUse) {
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
        // The helper receives the current values on each bind, so a setter's change appears once
        // notifyChanged triggers a rebind.
        NearPreferenceUtils.bindJumpAndAssignment(holder, jumpMark, jumpStatus1, getAssignment());
        NearCardListHelper.setCardBackground(holder.itemView, NearCardListHelper.getCardPosition(this));
    }

}
