/*
 * Lays out one row of three single-line texts: a user name, a fixed phrase from XML, and a comment
 * name. Their widths are split in onMeasure so the comment name is favored while the user name
 * keeps a minimum width. The constructor reads the interval, the fixed text and the minimum width,
 * converting dp to pixels. The children exist only after onFinishInflate, so the setters and
 * measuring need the view to be inflated from XML first.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nearme.cardkit.R;
import com.nearme.widget.util.ColorUtils;

public class UserCommentTopView extends LinearLayout {

    private TextView userNameView;
    private TextView fixedContentView;
    private TextView commentNameView;

    /**
     * Minimum pixel width kept for the user name before the comment name gives up space.
     */
    private int minUserNameWidth;

    private String fixedContent;

    /**
     * Gap in pixels added after the user name and after the fixed phrase.
     */
    private int intervalPx;

    public UserCommentTopView(Context context) {
        this(context, null);
    }

    public UserCommentTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCommentTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserCommentTopView);

        // Read as a plain integer of dp; the default is 0 when the attribute is absent.
        int intervalDp = typedArray.getInt(R.styleable.UserCommentTopView_interval_dp, 0);
        intervalPx = ColorUtils.dpToPx(getContext(), intervalDp);

        fixedContent = typedArray.getString(R.styleable.UserCommentTopView_fixed_content);

        int minWidthDp = typedArray.getInt(R.styleable.UserCommentTopView_username_minWidth_dp, 0);
        minUserNameWidth = ColorUtils.dpToPx(getContext(), minWidthDp);

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // The views are created here rather than in the constructor. The order of the addView
        // calls fixes the left-to-right order of the row.
        userNameView = new TextView(getContext());
        userNameView.setId(R.id.user_name);
        userNameView.setTextAppearance(getContext(), R.style.UserCommentView_Bold);
        userNameView.setSingleLine(true);
        userNameView.setEllipsize(TextUtils.TruncateAt.END);

        fixedContentView = new TextView(getContext());
        fixedContentView.setId(R.id.fixed_content);
        fixedContentView.setText(fixedContent);
        fixedContentView.setTextAppearance(getContext(), R.style.UserCommentView_Fixed);

        commentNameView = new TextView(getContext());
        commentNameView.setId(R.id.comment_name);
        commentNameView.setTextAppearance(getContext(), R.style.UserCommentView_Bold);
        commentNameView.setSingleLine(true);
        commentNameView.setEllipsize(TextUtils.TruncateAt.END);


        addView(userNameView);
        addView(fixedContentView);
        addView(commentNameView);

        super.onFinishInflate();
    }

    public void setCommentNameText(String name) {
        commentNameView.setText(name);
    }

    public void setUserNameText(String name) {
        userNameView.setText(name);
    }

    private float maxOfThree(float a, float b, float c){

        float max = Math.max(a, b);

        return Math.max(max, c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取parent的可用长度，这里获取的值，子view都不能超过这个值
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);

        TextView userNameTv = findViewById(R.id.user_name);
        TextView fixedContentTv = findViewById(R.id.fixed_content);
        TextView commentNameTv = findViewById(R.id.comment_name);

        Paint userNameTvT = userNameTv.getPaint();
        Paint fixedContentTvT = fixedContentTv.getPaint();
        Paint commentNameTvT = commentNameTv.getPaint();

        //计算各个字数字体高度的最大值，用于指定各个view的高度
        int heightMax = Math.round(maxOfThree(userNameTvT.getFontMetrics().bottom - userNameTvT.getFontMetrics().top,
        fixedContentTvT.getFontMetrics().bottom - fixedContentTvT.getFontMetrics().top,
        commentNameTvT.getFontMetrics().bottom - commentNameTvT.getFontMetrics().top));

        //设置各个view的高度，为了位置局中
        ViewGroup.LayoutParams lpUserName = userNameTv.getLayoutParams();
        ViewGroup.LayoutParams lpFixedContent = fixedContentTv.getLayoutParams();
        ViewGroup.LayoutParams lpCommentName = commentNameTv.getLayoutParams();
        lpCommentName.height = heightMax;
        lpFixedContent.height = heightMax;
        lpUserName.height = heightMax;

        //计算出各个字符串的长度
        float userNameTextWidth = userNameTvT.measureText(userNameTv.getText().toString());
        float fixedContentWidth = fixedContentTvT.measureText(fixedContentTv.getText().toString());
        float commentNameWidth = commentNameTvT.measureText(commentNameTv.getText().toString());

        //设置fixedContent的宽度
        lpFixedContent.width = Math.round(intervalPx + fixedContentWidth);

        //commentName全部显示时，userName可用的宽度
        int commentWidthLimit = Math.round(availableWidth - commentNameWidth - fixedContentWidth - 2 * intervalPx);

        // With a short name such as 50, the name gets 55 and the comment gets 300 - 50 - 40 - 10 =
        // 200. That can exceed its own text width.
        if (userNameTextWidth < minUserNameWidth) {
            //当userNameTextWidth 小于minUserNameWidth时
            lpUserName.width = Math.round(userNameTextWidth + intervalPx);
            commentWidthLimit = Math.round(availableWidth - userNameTextWidth - fixedContentWidth - 2 * intervalPx);
            lpCommentName.width = Math.round(commentWidthLimit);
        }else{
            //当userNameTextWidth 大于等于minUserNameWidth时
            if (commentWidthLimit > userNameTextWidth) {
                //这种情况下userName可用的宽度大于userNameTextWidth，userName显示全部
                lpUserName.width = Math.round(userNameTextWidth + intervalPx);
                lpCommentName.width = Math.round(commentNameWidth);
            } else if(commentWidthLimit > minUserNameWidth){
                //这种情况下userName可用的宽度大于minUserNameWidth，小于userNameTextWidth，userName显示部分
                int userNameShowSize = Math.round(commentWidthLimit);
                lpUserName.width = Math.round(userNameShowSize + intervalPx);
                lpCommentName.width = Math.round(commentNameWidth);
            } else{
                //userName按最小宽度显示，commentName使用剩余宽度
                lpUserName.width = minUserNameWidth + intervalPx;
                commentWidthLimit = Math.round(availableWidth - minUserNameWidth - fixedContentWidth - 2 * intervalPx);
                lpCommentName.width = Math.round(commentWidthLimit);
            }
        }

        // The row is measured exactly as the sum of the child widths, whatever mode the parent
        // gave. In the first and last branches that sum equals availableWidth up to rounding.
        super.onMeasure(MeasureSpec.makeMeasureSpec(lpUserName.width + lpFixedContent.width + lpCommentName.width,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightMax, MeasureSpec.EXACTLY));
    }
}
