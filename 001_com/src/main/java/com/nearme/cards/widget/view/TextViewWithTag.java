/*
 * Shows a bold title of up to two lines, optionally preceded by a tag that is drawn inline as a
 * text span rather than as a child view. The constructor builds the single text child, with its
 * size, spacing and typeface taken from resources and the brand OS version. setContent assembles a
 * spannable made of a one-character placeholder carrying a TagSpan over tagView, followed by the
 * HTML-parsed content. recoverDefaultTheme only restores colours that saveDefaultThemeData has
 * stored, so the two must be called in that order.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.nearme.cardlib.R;
import com.nearme.module.model.TagInfo;
import com.nearme.card.theme.base.ThemeableView;
import com.nearme.common.util.DeviceUtil;
import com.nearme.widget.FontAdapterTextView;

public class TextViewWithTag extends LinearLayout implements ThemeableView {
    /**
     * This view is never added as a child; it appears only through the TagSpan. getContext() is
     * usable here because field initializers run after the superclass constructor.
     */
    private CustomTagView tagView = new CustomTagView(getContext());
    private FontAdapterTextView contentView;
    private ColorStateList defaultTextColors;
    private int bracketOffset;

    public TextViewWithTag(Context context) {
        this(context, null);
    }

    public TextViewWithTag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setTextSize(float) treats its value as sp, so the pixel dimension is divided by density;
        // for example, 48 px at density 3 gives 16.
        float textSize = getResources().getDimensionPixelOffset(R.dimen.font_size_style_d48) / getResources().getDisplayMetrics().density;
        float lineHeight = (float) getResources().getDimensionPixelOffset(R.dimen.forum_title_line_height);
        contentView = new FontAdapterTextView(getContext());
        contentView.setTextColor(getResources().getColor(R.color.card_comm_title));
        contentView.setIncludeFontPadding(false);
        contentView.setTextSize(textSize);
        contentView.getPaint().setFakeBoldText(true);
        contentView.setMaxLines(2);
        // Adds a quarter of the difference as extra spacing; for example, a line height of 64 and
        // a size of 16 add 12 per line.
        contentView.setLineSpacing((lineHeight - textSize) / 4.0F, 1.0F);
        contentView.setId(R.id.thread_tv_top);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        bracketOffset = context.getResources().getDimensionPixelOffset(R.dimen.bracket_left_offset);
        // These layout params belong to this view itself, giving it a start margin of
        // bracketOffset.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(bracketOffset);
        setLayoutParams(layoutParams);
        // On brand OS 12 and above, a medium typeface replaces fake bold; if creating it throws,
        // fake bold is switched back on.
        if (DeviceUtil.getBrandOSVersion() >= 12) {
            try {
                Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                contentView.getPaint().setFakeBoldText(false);
                contentView.setTypeface(typeface);
            } catch (Throwable ex) {
                contentView.getPaint().setFakeBoldText(true);
            }
        }
        addView(contentView);
    }

    @Override
    public void applyCustomTheme(int action, int primaryColor, int secondary) {
        if (contentView != null) {
            contentView.setTextColor(primaryColor);
        }
    }

    @Override
    public void recoverDefaultTheme() {
        if (contentView != null && defaultTextColors != null) {
            contentView.setTextColor(defaultTextColors);
        }

    }

    @Override
    public void saveDefaultThemeData() {
        if (contentView != null) {
            defaultTextColors = contentView.getTextColors();
        }
    }

    public void setContent(String content, TagInfo signInfo) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The tag is shown only when signInfo has non-empty text. Its single space is replaced
        // visually by the TagSpan, and the exclusive flags stop adjacent text from joining the
        // span.
        if (signInfo != null && !TextUtils.isEmpty(signInfo.getText())) {
            tagView.setTagHolder(signInfo);
            tagView.setVisibility(VISIBLE);
            ssb.append(" ");
            ssb.setSpan(new TagSpan(tagView), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            tagView.setVisibility(GONE);
        }
        // With empty content setText is skipped, so the previous text remains and a newly set tag
        // alone is not displayed.
        if (!TextUtils.isEmpty(content)) {
            ssb.append(Html.fromHtml(content.trim()));
            contentView.setText(ssb);
        }

    }

    public void setTextColor(int color){
        if (contentView!=null){
            contentView.setTextColor(color);
        }
    }
}
