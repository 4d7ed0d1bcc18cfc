/*
 * Static helpers that NearPreference calls from onBindViewHolder to fill the standard views of a
 * preference row. Each helper looks up a view by id in the holder and skips it when the view is
 * absent, so a layout may omit any of them. Text views are shown only when their text is non-null
 * and non-empty, and are set GONE otherwise. The color helpers ignore a null list.
 * setupSummaryClickSpan makes spans in the summary clickable and shows a pressed state only when a
 * touch goes down inside an existing text selection.
 */
package com.heytap.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.heytap.nearx.uikit.R;

public class NearPreferenceUtils {
    /**
     * Delay in milliseconds before the summary is redrawn after a touch is released or cancelled.
     */
    static final int INVALIDATE_DELAY_MS = 70;

    /**
     * A null drawable hides the jump image instead of clearing it.
     */
    public static void bindJumpAndAssignment(PreferenceViewHolder holder, Drawable drawable, CharSequence statusText, CharSequence assignmentText) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.nx_preference_widget_jump);
        if (imageView != null) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        // img_layout mirrors the icon's visibility and is GONE when there is no icon view.
        View imgView = holder.findViewById(android.R.id.icon);
        View imgLayout=  holder.findViewById(R.id.img_layout);
        if (imgLayout != null) {
            if (imgView != null) {
                imgLayout.setVisibility(imgView.getVisibility());
            } else {
                imgLayout.setVisibility(View.GONE);
            }
        }
        TextView textView = (TextView) holder.findViewById(R.id.nx_statusText1);
        if (textView != null) {
            // TextUtils.isEmpty is true for both null and zero-length text, and either case hides
            // the status view.
            if (!TextUtils.isEmpty(statusText)) {
                textView.setText(statusText);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        TextView assignment = (TextView) holder.findViewById(R.id.assignment);
        if (assignment != null) {
            if (!TextUtils.isEmpty(assignmentText)) {
                assignment.setText(assignmentText);
                assignment.setVisibility(View.VISIBLE);
            } else {
                assignment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is the same as bindJumpAndAssignment, except the assignment text is drawn in
     * assignmentColor when shown.
     */
    public static void bindJumpAndAssignmentWithColor(PreferenceViewHolder holder, Drawable drawable, CharSequence statusText, CharSequence assignmentText, int assignmentColor) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.nx_preference_widget_jump);
        if (imageView != null) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        View imgView = holder.findViewById(android.R.id.icon);
        View imgLayout = holder.findViewById(R.id.img_layout);
        if (imgLayout != null) {
            if (imgView != null) {
                imgLayout.setVisibility(imgView.getVisibility());
            } else {
                imgLayout.setVisibility(View.GONE);
            }
        }
        TextView textView = (TextView) holder.findViewById(R.id.nx_statusText1);
        if (textView != null) {
            if (!TextUtils.isEmpty(statusText)) {
                textView.setText(statusText);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        TextView assignment = (TextView) holder.findViewById(R.id.assignment);
        if (assignment != null) {
            if (!TextUtils.isEmpty(assignmentText)) {
                assignment.setText(assignmentText);
                assignment.setTextColor(assignmentColor);
                assignment.setVisibility(View.VISIBLE);
                // Returning here skips the GONE below. The color is set only on this shown path,
                // so a hidden view keeps whatever color it had before.
                return;
            }
            assignment.setVisibility(View.GONE);
        }
    }

    public static void setSummaryColor(Context context, PreferenceViewHolder holder, ColorStateList colorStateList) {
        final TextView textView = (TextView) holder.findViewById(android.R.id.summary);
        // A null list keeps the color the layout already set.
        if (textView != null && colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    public static void setTitleColor(Context context, PreferenceViewHolder holder, ColorStateList colorStateList) {
        final TextView textView = (TextView) holder.findViewById(android.R.id.title);
        if (textView != null && colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
    }

    public static void setSummaryForceDark(Context context, PreferenceViewHolder holder, boolean allowed) {
        final TextView textView = (TextView) holder.findViewById(android.R.id.summary);
        // setForceDarkAllowed exists only from API 29 (Q), so older devices skip the call.
        if (textView != null && (textView instanceof TextView) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textView.setForceDarkAllowed(allowed);
        }
    }

    public static void setTitleForceDark(Context context, PreferenceViewHolder holder, boolean allowed) {
        final TextView textView = (TextView) holder.findViewById(android.R.id.title);
        if (textView != null && (textView instanceof TextView) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textView.setForceDarkAllowed(allowed);
        }
    }

    public static void setupSummaryClickSpan(Context context, PreferenceViewHolder holder) {
        final TextView textView = (TextView) holder.findViewById(android.R.id.summary);

        if (textView != null) {
            // A transparent highlight color stops a tapped link from painting a colored
            // background.
            textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            // LinkMovementMethod lets clickable spans in the summary respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View view, MotionEvent motionEvent) {

                    int action = motionEvent.getActionMasked();
                    boolean outsideSelection = false;
                    int selectionStart = textView.getSelectionStart();
                    int selectionEnd = textView.getSelectionEnd();
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    // Character offset under the touch point, compared against the selection
                    // bounds below.
                    int offset = textView.getOffsetForPosition(x, y);
                    // outsideSelection is true when the touch is outside the current selection, or
                    // there is no selection; the pressed state is then not shown.
                    if (selectionStart == selectionEnd || offset <= selectionStart || offset >= selectionEnd) {
                        outsideSelection = true;
                    }
                    // The listener always returns false, so LinkMovementMethod still handles the
                    // event.
                    if (action != MotionEvent.ACTION_DOWN) {
                        // UP and CANCEL clear the pressed state and schedule a redraw after
                        // INVALIDATE_DELAY_MS; MOVE and other actions change nothing.
                        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                            textView.setPressed(false);
                            textView.postInvalidateDelayed((long) NearPreferenceUtils.INVALIDATE_DELAY_MS);
                        }
                        return false;
                    } else if (outsideSelection) {
                        return false;
                    } else {
                        // The pressed state is set only on ACTION_DOWN inside a selection.
                        textView.setPressed(true);
                        textView.invalidate();
                        return false;
                    }
                }
            });
        }
    }
}
