/*
 * Backs a dialog list where each row shows a title, an optional summary and either a checkbox or a
 * radio button, with the choice fixed for the whole adapter by the mode flag. Checked and disabled
 * flags are kept in two boolean arrays sized to the item count at construction. getView reads
 * those arrays to draw each row, and in checkbox mode a row click flips the flag and reports it
 * through the listener. updateCheckBox lets a caller push a checkbox state onto a visible row and
 * into the same array, and getCheckedStates hands out that live array rather than a copy.
 */
package com.heytap.nearx.uikit.widget.dialogview.adapter;

import annotation.NonNull;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox;
import com.heytap.nearx.uikit.widget.NearCheckBox;

public class ChoiceListAdapter extends BaseAdapter {

    private Context mContext = null;
    private int mLayoutId = 0;
    private CharSequence[] mItems = null;
    private CharSequence[] mSummaries = null;
    /**
     * Notified after a row click toggles a checkbox; may be null, in which case clicks still
     * update the checked array.
     */
    private MultiChoiceItemClickListener mListener;
    /**
     * True uses the checkbox views, false the radio views; the layout passed in must contain the
     * views for the chosen mode.
     */
    private boolean mCheckBoxMode = false;
    /**
     * One entry per item, allocated to the items length even when no initial states are given, so
     * every position starts unchecked.
     */
    private boolean[] mCheckedStates = null;
    /**
     * Read only when a row is first inflated; a true entry greys the row's texts and control and
     * swallows its touches.
     */
    private boolean[] mDisabledStates = null;

    /**
     * Caches a row's child views in the row's tag so rebinding skips findViewById; only the
     * checkbox or the radio fields are filled, depending on the mode.
     */
    static class ViewHolder {
        NearCheckBox mCheckBox;
        LinearLayout mTextLayout;
        FrameLayout mRadioLayout;
        TextView mTitleText;
        TextView mSummaryText;
        RadioButton mRadioButton;
    }

    public interface MultiChoiceItemClickListener {
        void onCheckedChanged(int index, boolean isChecked);
    }

    /**
     * Radio-style list with nothing checked or disabled.
     */
    public ChoiceListAdapter(Context context, int layoutId, CharSequence[] items,
            CharSequence[] summaries) {
        this(context, layoutId, items, summaries, null, false);
    }

    public ChoiceListAdapter(Context context, int layoutId, CharSequence[] items,
            CharSequence[] summaries,
            boolean[] checkedStates, boolean isCheckBoxType) {
        this(context, layoutId, items, summaries, checkedStates, null, isCheckBoxType);

    }

    /**
     * items must be non-null, since both state arrays are sized from its length.
     */
    public ChoiceListAdapter(Context context, int layoutId, CharSequence[] items,
            CharSequence[] summaries,
            boolean[] checkedStates, boolean[] disabledStates, boolean isCheckBoxType) {
        mContext = context;
        mLayoutId = layoutId;
        mItems = items;
        mSummaries = summaries;
        mCheckBoxMode = isCheckBoxType;
        mCheckedStates = new boolean[mItems.length];
        if (checkedStates != null) {
            setCheckedStates(checkedStates);
        }
        mDisabledStates = new boolean[mItems.length];
        if (disabledStates != null) {
            setDisabledStates(disabledStates);
        }
    }

    /**
     * Copies as many flags as both arrays hold: with three items, an input of {true} yields {true,
     * false, false}, and an input longer than the item list is cut off at the item count.
     */
    private void setCheckedStates(boolean[] checkedStates) {
        for (int i = 0; i < checkedStates.length; i++) {
            if (i >= mCheckedStates.length) {
                break;
            }
            mCheckedStates[i] = checkedStates[i];
        }
    }

    private void setDisabledStates(boolean[] disabledStates) {
        for (int i = 0; i < disabledStates.length; i++) {
            if (i >= mDisabledStates.length) {
                break;
            }
            mDisabledStates[i] = disabledStates[i];
        }
    }

    /**
     * Returns the adapter's own array, so callers see later clicks and updateCheckBox changes, and
     * writes to it show on the next bind.
     */
    public boolean[] getCheckedStates() {
        return mCheckedStates;
    }

    @Override
    public int getCount() {
        return (mItems == null) ? 0 : mItems.length;
    }

    @Override
    public CharSequence getItem(int position) {
        return (mItems == null) ? null : mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null when there are no summaries or the array is shorter than the item list, which
     * getView treats as no summary and hides the summary view.
     */
    public CharSequence getSummary(int position) {
        if (mSummaries == null) {
            return null;
        }

        if (position >= mSummaries.length) {
            return null;
        }

        return mSummaries[position];
    }

    private void setBottomPadding(View view, int bottomPadding) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), bottomPadding);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is only set up here when new; the disabled styling and touch blocker below are not
        // redone on reuse, which holds because getItemViewType hands a recycled row back only to
        // the position that created it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    mLayoutId, parent, false);

            viewHolder.mTextLayout = (LinearLayout) convertView.findViewById(R.id.text_layout);
            viewHolder.mTitleText = (TextView) convertView.findViewById(android.R.id.text1);
            viewHolder.mSummaryText = (TextView) convertView.findViewById(R.id.summary_text2);
            if (mCheckBoxMode) {
                viewHolder.mCheckBox = (NearCheckBox) convertView.findViewById(R.id.checkbox);
            } else {
                viewHolder.mRadioLayout = (FrameLayout) convertView.findViewById(R.id.radio_layout);
                viewHolder.mRadioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
            }

            if (mDisabledStates[position]) {
                viewHolder.mTitleText.setEnabled(false);
                viewHolder.mSummaryText.setEnabled(false);
                if (mCheckBoxMode) {
                    viewHolder.mCheckBox.setEnabled(false);
                } else {
                    viewHolder.mRadioButton.setEnabled(false);
                }
                // Consume all touches so a disabled item cannot be selected.
                convertView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                }
                );
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The click listener is set again on every bind so its captured position always matches
        // the row being shown.
        if (mCheckBoxMode) {
            int checkBoxState = mCheckedStates[position] ? InnerCheckBox.Companion.getCheckedState() : InnerCheckBox.Companion.getUncheckedState();
            viewHolder.mCheckBox.setState(checkBoxState);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the box up from the clicked row rather than the holder; a plain
                    // CheckBox is also accepted and toggled through setChecked.
                    View view = v.findViewById(R.id.checkbox);
                    if (view instanceof NearCheckBox) {
                        NearCheckBox checkBox = (NearCheckBox) view;
                        int state = checkBox.getState();
                        if (state == InnerCheckBox.Companion.getCheckedState()) {
                            checkBox.setState(InnerCheckBox.Companion.getUncheckedState());
                            mCheckedStates[position] = false;
                        } else {
                            checkBox.setState(InnerCheckBox.Companion.getCheckedState());
                            mCheckedStates[position] = true;
                        }

                        if (mListener != null) {
                            // Reports the state read back from the box after the toggle, so the
                            // listener gets true when the row has just become checked.
                            mListener.onCheckedChanged(position, checkBox.getState() == InnerCheckBox.Companion.getCheckedState());
                        }
                    } else if (view instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) view;
                        checkBox.setChecked(!(checkBox.isChecked()));
                        if (mListener != null) {
                            mListener.onCheckedChanged(position, checkBox.isChecked());
                        }
                    }
                }
            });
        } else {
            // Radio mode only mirrors the stored flag; this adapter sets no click handling for
            // radio rows.
            viewHolder.mRadioButton.setChecked(mCheckedStates[position]);
        }

        CharSequence item = getItem(position);
        CharSequence summary = getSummary(position);
        viewHolder.mTitleText.setText(item);
        if (TextUtils.isEmpty(summary)) {
            viewHolder.mSummaryText.setVisibility(View.GONE);
        } else {
            viewHolder.mSummaryText.setVisibility(View.VISIBLE);
            viewHolder.mSummaryText.setText(summary);
        }

        // Only the single-choice layout gets extra space below its last row: with five items,
        // position 4 gets the dimension's pixel offset and positions 0 to 3 get 0, which also
        // clears any bottom padding from the layout.
        if (!mCheckBoxMode && (mLayoutId == R.layout.nx_select_dialog_singlechoice)) {
            boolean isLastItem = position == getCount() - 1;
            int bottomPadding = isLastItem ? mContext.getResources().getDimensionPixelOffset(R.dimen.alert_dialog_single_list_last_item_padding_bottom) : 0;
            setBottomPadding(viewHolder.mTextLayout, bottomPadding);
            setBottomPadding(viewHolder.mRadioLayout, bottomPadding);
        }
        return convertView;
    }

    /**
     * Converts the adapter position to a child index of the list: with first visible position 10,
     * position 12 is child 2. A position above the screen gives a negative index and is skipped,
     * and one below it gives a null child and returns early, so in both cases the stored flag is
     * left as is. Only checkbox mode changes anything.
     */
    public void updateCheckBox(int state, int position, @NonNull ListView listView) {
        int i = position - listView.getFirstVisiblePosition();
        if (i >= 0) {
            View view = listView.getChildAt(i);
            if (view == null) {
                return;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            if (mCheckBoxMode) {
                NearCheckBox checkBox = holder.mCheckBox;
                if (checkBox != null) {
                    checkBox.setState(state);
                    mCheckedStates[position] = (state == InnerCheckBox.Companion.getCheckedState());
                }
            }

        }
    }

    public MultiChoiceItemClickListener getListener() {
        return mListener;
    }

    public void setListener(MultiChoiceItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each position is its own view type, so ListView recycles a row only for the same position,
     * keeping the per-row disabled setup done at inflation correct.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * At least one type is reported so an empty list still has a valid type count.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }
}
