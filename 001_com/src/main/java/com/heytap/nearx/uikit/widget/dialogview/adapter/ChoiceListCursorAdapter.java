/*
 * Binds a cursor to dialog rows with a title, an optional summary and, in checkbox mode, a
 * NearCheckBox. Column names are resolved to indexes once in the constructor, and in checkbox mode
 * the constructor also records which cursor positions start checked. bindView draws each row from
 * the cursor's current position and that set, and updateCheckBox changes both a visible row's box
 * and the set.
 */
package com.heytap.nearx.uikit.widget.dialogview.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.InnerCheckBox;
import com.heytap.nearx.uikit.widget.NearCheckBox;

import java.util.HashSet;

public class ChoiceListCursorAdapter extends CursorAdapter {

    private int mLayoutId = 0;
    private String mTextColumn = null;
    private String mSummaryColumn = null;
    private int mTextColumnIndex = 0;
    private int mSummaryColumnIndex = 0;
    private boolean mCheckBoxMode = false;
    private String mCheckedColumn = null;
    /**
     * Cursor positions whose box is checked; bindView reads it and updateCheckBox adds or removes
     * entries.
     */
    private HashSet<Integer> mCheckedPositons = null;
    private int mCheckedColumnIndex = 0;

    public ChoiceListCursorAdapter(Context context, Cursor cursor, int layoutId,
            String textColumn, String summaryColumn) {
        this(context, cursor, layoutId, textColumn, null, summaryColumn, false);
    }

    public ChoiceListCursorAdapter(Context context, Cursor cursor, int layoutId, String textColumn,
            String checkedColumn, String summaryColumn, boolean isCheckBoxType) {
        this(context, cursor);
        mCheckBoxMode = isCheckBoxType;
        mTextColumn = textColumn;
        mSummaryColumn = summaryColumn;
        mCheckedColumn = checkedColumn;
        mLayoutId = layoutId;

        mCheckedPositons = new HashSet<Integer>();

        // getColumnIndexOrThrow fails at construction if the text column, or a summary column that
        // was given, is missing.
        mTextColumnIndex = cursor.getColumnIndexOrThrow(mTextColumn);
        if (mSummaryColumn != null) {
            mSummaryColumnIndex = cursor.getColumnIndexOrThrow(mSummaryColumn);
        }

        // Scans every row once; only an integer value of exactly 1 in the checked column counts as
        // checked, and any other value leaves the row unchecked. The cursor is moved back to the
        // first row afterwards.
        if (mCheckBoxMode) {
            mCheckedColumnIndex = cursor.getColumnIndexOrThrow(mCheckedColumn);
            if (cursor.moveToFirst()) {
                do {
                    if (1 == cursor.getInt(mCheckedColumnIndex)) {
                        mCheckedPositons.add(cursor.getPosition());
                    }

                } while (cursor.moveToNext());
            }
            cursor.moveToFirst();
        }
    }

    /**
     * Sets up the cursor only; the column fields keep their defaults, so the other constructors
     * fill them in after calling it.
     */
    public ChoiceListCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView tv1 = (TextView) view.findViewById(android.R.id.text1);
        TextView tv2 = (TextView) view.findViewById(R.id.summary_text2);
        // The state is worked out for every row but only applied in checkbox mode.
        int checkBoxState = mCheckedPositons.contains(cursor.getPosition()) ? InnerCheckBox.Companion.getCheckedState() : InnerCheckBox.Companion.getUncheckedState();
        if (mCheckBoxMode) {
            NearCheckBox checkBox = (NearCheckBox) view.findViewById(R.id.checkbox);
            checkBox.setState(checkBoxState);
        }

        tv1.setText(cursor.getString(mTextColumnIndex));

        // When a summary column was given, the summary view is shown on every row, whatever the
        // column holds.
        if (mSummaryColumn == null) {
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(cursor.getString(mSummaryColumnIndex));
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(mLayoutId, parent, false);
    }

    /**
     * Maps the adapter position to a visible child the same way as the array-backed adapter; a
     * position above the first visible one is skipped and the set is left unchanged.
     */
    public void updateCheckBox(int state, int position, ListView listView) {
        int i = position - listView.getFirstVisiblePosition();
        if (i >= 0) {
            View view = listView.getChildAt(i);
            NearCheckBox checkBox = (NearCheckBox) view.findViewById(R.id.checkbox);
            checkBox.setState(state);
            if (state == InnerCheckBox.Companion.getCheckedState()) {
                mCheckedPositons.add(position);
            } else {
                mCheckedPositons.remove(position);
            }
        }
    }
}
