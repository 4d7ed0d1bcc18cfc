/*
 * Splits a thread title across at most two single-line text views, with an optional label icon
 * before the first line and an extra left indent when the title starts with 【. setTextAndLabel
 * puts the whole title into titleTop and clears isSplit. The next onMeasure uses fitTextLength to
 * count how many characters fit beside the icon, moves the rest into titleBottom once, and sets
 * isSplit so later passes do not split the already shortened text again. onLayout puts the icon at
 * the top left, the first line after it, and the second line below, spanning the full width. The
 * children are created in onFinishInflate, so the view needs XML inflation before use.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.cardlib.R;
import com.nearme.widget.FontAdapterTextView;

/**
 * 用于显示主题列表item的标题, 总共分为两类,默认直接显示title, 另外就是有一个icon
 */
public class ThreadTitleView extends RelativeLayout {
    private FontAdapterTextView titleTop;
    private FontAdapterTextView titleBottom;
    private ImageView labelIcon;

    /**
     * Horizontal gap in pixels between the icon and the first line.
     */
    private int labelSpacing;
    /**
     * Fixed height the icon is scaled to; its width follows the bitmap's aspect ratio.
     */
    private int labelMaxHeight;
    /**
     * Left indent applied to the first line when the title starts with 【.
     */
    private int bracketOffset;

    //标记是否是有【】样式的标题
    private boolean isBracketed = false;
    //标记是否已经进行拆分
    private boolean isSplit = false;

    public ThreadTitleView(Context context) {
        this(context, null);
    }

    public ThreadTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreadTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelSpacing = context.getResources().getDimensionPixelOffset(R.dimen.list_item_name_label_padding);
        labelMaxHeight = context.getResources().getDimensionPixelOffset(R.dimen.list_item_label_height);
        bracketOffset = context.getResources().getDimensionPixelOffset(R.dimen.bracket_left_offset);
    }

    /**
     * 指定内容宽度的情况下
     * 以每行宽度来拆分字符串
     */
    private int fitTextLength(Paint p, String content, int width) {
        //记录最低一个字符长度
        int position = 0;
        // Returns how many leading characters fit within width by measuring ever longer prefixes.
        // For example, with width 100 and prefixes measuring 40, 80 and 120, it returns 2. Empty
        // content returns 0.
        int length = content.length();
        //读取每一个字符，并测量宽度
        for (int i = 0; i < length; i++) {
            String s = content.substring(0, position + 1);
            // 获得单个字符串的长度
            float charWidth = p.measureText(s);
            // 如果宽度长度相等，直接返回
            if (charWidth == width) {
                // A prefix that exactly fills the width still counts, so position includes it
                // before stopping.
                position += 1;
                break;
            }

            // 如果此字符串宽度大于控件宽度，返回上一个字符长度
            if (charWidth > width) {
                break;
            }
            position++;
        }
        return position;
    }

    public ImageView getmIvLabel() {
        return labelIcon;
    }

    public TextView getmTvNameBottom() {
        return titleBottom;
    }

    public TextView getmTvNameTop() {
        return titleTop;
    }

    @Override
    protected void onFinishInflate() {
        titleTop = new FontAdapterTextView(getContext());
        titleTop.setTextAppearance(getContext(), R.style.Style_Name);
        titleTop.setMaxLines(1);
        titleTop.setId(R.id.thread_tv_top);

        titleBottom = new FontAdapterTextView(getContext());
        titleBottom.setTextAppearance(getContext(), R.style.Style_Name);
        titleBottom.setMaxLines(1);
        // Only the second line ellipsizes; the first line is given exactly the characters that
        // fit.
        titleBottom.setEllipsize(TextUtils.TruncateAt.END);
        titleBottom.setId(R.id.thread_tv_bottom);
        titleBottom.setVisibility(View.GONE);

        labelIcon = new ImageView(getContext());
        labelIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        labelIcon.setVisibility(GONE);
        labelIcon.setId(R.id.thread_label);
        labelIcon.setVisibility(GONE);
        addView(titleTop);
        addView(titleBottom);
        addView(labelIcon);


        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        int nameTopW = titleTop.getMeasuredWidth();
        int nameTopH = titleTop.getMeasuredHeight();
        int labelH = labelIcon.getMeasuredHeight();
        int labelW = labelIcon.getMeasuredWidth();
        // The icon is centred against the first line when that line is taller; otherwise it sits
        // at the top.
        int labelTop = nameTopH > labelH ? ((nameTopH - labelH) / 2 ) : 0;
        int labelLeft = 0;
        int labelRight = labelLeft + labelW;
        int labelBottom = labelTop + labelH;

        labelIcon.layout(labelLeft, labelTop, labelRight, labelBottom);

        // Bracketed titles start bracketOffset in, and a visible icon pushes the first line
        // further right by its width plus labelSpacing.
        int nameLeft = isBracketed ? bracketOffset : 0;

        if (labelIcon.getVisibility() != GONE) {
            nameLeft = nameLeft + labelW + labelSpacing;
        }

        int nameRight = nameLeft + nameTopW;
        // The first line is centred against the icon when the icon is taller.
        int nameTop = nameTopH < labelH ? ((labelH - nameTopH) / 2) : 0;
        int nameBottom = nameTop + nameTopH;

        titleTop.layout(nameLeft, nameTop, nameRight, nameBottom);

        if (titleBottom.getVisibility() != GONE) {
            // For example, with a line height of 30 and an icon height of 20, titleTopHeight is
            // 35, the view is 70 tall, and the second line's top is 70 - 35 = 35, directly under
            // the first.
            int nameBottomTop = viewHeight - Math.max(labelH,nameTopH);

            titleBottom.layout(0, nameBottomTop, viewWidth, nameBottomTop + nameTopH);
        } else {
            // A hidden second line is laid out at zero size.
            titleBottom.layout(0, 0, 0, 0);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentW = MeasureSpec.getSize(widthMeasureSpec);

        int constantW = 0;
        int constantH = 0;

        // The icon is scaled to labelMaxHeight while keeping its aspect ratio; for example, a
        // 60×30 bitmap with a height of 20 gives a width of 40. Without a BitmapDrawable both
        // sizes stay 0.
        if (labelIcon.getVisibility() != GONE) {
            measureChild(labelIcon, widthMeasureSpec, heightMeasureSpec);
            Drawable drawable = labelIcon.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                if (b != null) {
                    int width = b.getWidth();
                    int height = b.getHeight();
                    constantH = labelMaxHeight;
                    constantW = width * constantH / height;
                }
            }
        }

        // This runs outside the visibility check, so a gone or drawable-less icon is measured at
        // exactly 0×0.
        measureChild(labelIcon, MeasureSpec.makeMeasureSpec(constantW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(constantH, MeasureSpec.EXACTLY));

        if (constantW > 0) {
            // The width left for text beside the icon is also the width used when splitting.
            parentW = parentW - constantW - labelSpacing;
        }

        // set the height of titleview
        int titleTopHeight = Math.max(constantH,titleTop.getLineHeight()) + titleTop.getLineHeight()/6;

        measureChild(titleTop, MeasureSpec.makeMeasureSpec(parentW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(titleTopHeight, MeasureSpec.EXACTLY));

        String content = titleTop.getText().toString();
        int position = fitTextLength(titleTop.getPaint(), content, parentW);

        int contentH;
        // A single line is used only when the whole title fits and no split has happened yet. Once
        // isSplit is set, the view stays two lines until setTextAndLabel resets it, even though
        // titleTop then holds only the part that fit.
        if (content.length() <= position && !isSplit) {
            titleBottom.setVisibility(GONE);
            measureChild(titleBottom, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            contentH = titleTopHeight;
        }else{
            // On later passes titleTop already holds just the top part, so these substrings are
            // computed but not applied.
            String topText = content.substring(0, position);
            String bottomText = content.substring(position);


            titleBottom.setVisibility(VISIBLE);

            if (!isSplit) {
                titleTop.setText(topText);
                titleBottom.setText(bottomText);
                isSplit = true;
            }

            // The second line is measured against the parent's full width spec, matching the
            // full-width placement in onLayout.
            measureChild(titleBottom, widthMeasureSpec, MeasureSpec.makeMeasureSpec(titleTopHeight, MeasureSpec.EXACTLY));
            contentH = titleTopHeight * 2;
        }


        if (isBracketed) {
            // Bracketed titles narrow the first line by bracketOffset, matching the shift in
            // onLayout.
            measureChild(titleTop, MeasureSpec.makeMeasureSpec(parentW - bracketOffset, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(titleTopHeight, MeasureSpec.EXACTLY));
        }

        int measureH = MeasureSpec.makeMeasureSpec(contentH, MeasureSpec.EXACTLY);

        setMeasuredDimension(widthMeasureSpec, measureH);
    }

    /**
     * 显示icon
     */
    public void setTextAndLabel(String title, int resId) {
        // isSplit is cleared before the empty check; an empty title leaves the current text and
        // icon unchanged.
        isSplit = false;

        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The bracket test looks at the first character before trimming, so leading whitespace
        // prevents a bracketed title from being detected.
        if (title.charAt(0) == '【') {
            isBracketed = true;
        } else {
            isBracketed = false;
        }
        // Removes every ASCII space, not just leading and trailing ones.
        title = title.trim().replace(" ", "");

        titleTop.setText(title);

        // A positive resource id shows the icon; anything else hides it, and setVisibility is
        // called only when the state actually changes.
        if (resId > 0) {
            if (labelIcon.getVisibility() != VISIBLE) {
                labelIcon.setVisibility(VISIBLE);
            }
            labelIcon.setImageResource(resId);
        } else {
            if (labelIcon.getVisibility() != GONE) {
                labelIcon.setVisibility(GONE);
            }

        }

    }
}
