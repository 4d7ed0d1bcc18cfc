/*
 * An empty-state page that inflates a layout holding an icon, a description and a button, styled
 * from XML attributes. The three-argument constructor first reads every attribute into fields.
 * initView then inflates the layout and applies the icon, text and margins, and
 * initSettingBtnConfigs sizes and styles the button. That order matters because both steps touch
 * child views that exist only after inflation. Public setters change single parts later, and a
 * click listener can be attached to the button.
 */
package com.nearme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.resource.ResourceIds;
import com.nearme.widget.util.DensityUtils;

public class ColorEmptyPage extends FrameLayout {
    private LinearLayout mRootView;
    private ImageView mImageView;
    private TextView mTextView;
    private Button mButton;
    /**
     * The left and right padding share one value, fixed in the constructor as 24dp converted to
     * pixels and applied in initView.
     */
    private final int mPaddingLeft;
    private final int mPaddingRight;

    /**
     * Kept so that setDefaultDrawable can update it; setImage changes the ImageView without
     * touching this field.
     */
    private Drawable mEmptyIcon;
    private String mTextDesc;
    private int mTextSize;
    private int mTextColor;
    private int mTextMarginTop;
    /**
     * Zero centres the content both ways; any other value pins it to the top with this offset (see
     * setViewMarginTop).
     */
    private int mViewMarginTop;

    /**
     * When their attributes are absent these are 0, and initSettingBtnConfigs writes 0 straight
     * into the button's layout width and height.
     */
    private int mBtnWidth;
    private int mBtnHeight;
    private int mBtnTextSize;
    private int mBtnTextColor;
    private String mBtnText;
    private int mBtnMarginTop;

    /**
     * Must run after the attributes are read, since it copies the stored icon, text, size, colour
     * and margins onto the freshly inflated children. The text size uses pixel units because
     * mTextSize already came from getDimensionPixelSize.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.layout.uikit_color_empty_page, this, true);

        mRootView = (LinearLayout) findViewById(ResourceIds.id.rl_root);
        mImageView = (ImageView) findViewById(ResourceIds.id.iv_empty_icon);
        mTextView = (TextView) findViewById(ResourceIds.id.tv_empty_desc);
        mButton = (Button) findViewById(ResourceIds.id.btn_empty);

        mImageView.setImageDrawable(mEmptyIcon);
        mTextView.setText(mTextDesc);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mTextView.setTextColor(mTextColor);
        // The margin is set on the existing params object in place; unlike setTextMarginTop,
        // setLayoutParams is not called here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
        lp.topMargin = mTextMarginTop;
        setViewMarginTop(mViewMarginTop);
        // Vertical padding is forced to 0, replacing any top or bottom padding given in XML.
        setPadding(mPaddingLeft, 0, mPaddingRight, 0);
    }

    /**
     * The pressed state is added first, so the pressed drawable shows while the button is pressed
     * and the normal one otherwise; the negated attribute id matches the not-pressed state.
     */
    private void setBtnBg(Drawable akpResDrawable, Drawable akpPressedResDrawable) {
        StateListDrawable srcList = new StateListDrawable();
        srcList.addState(new int[]{android.R.attr.state_pressed}, akpPressedResDrawable);
        srcList.addState(new int[]{-android.R.attr.state_pressed}, akpResDrawable);
        mButton.setBackground(srcList);
    }

    private void setBtnTextColor(int color) {
        mButton.setTextColor(color);
    }

    public ColorEmptyPage(Context context) {
        this(context, null);
    }

    public ColorEmptyPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two final padding fields must be assigned in this constructor, before initView reads
     * them.
     */
    public ColorEmptyPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes that are missing fall back to 0, apart from the text size and colour, which
        // use the 14sp text size and the default empty-text colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.EmptyPage,defStyle, 0);
        mEmptyIcon = typedArray.getDrawable(ResourceIds.styleable.EmptyPage_emptyDrawable);
        mTextDesc = typedArray.getString(ResourceIds.styleable.EmptyPage_emptyTextView);
        mTextSize = typedArray.getDimensionPixelSize(ResourceIds.styleable.EmptyPage_emptyTextSize, context.getResources().getDimensionPixelSize(resources.R.dimen.GcTF09));
        mTextColor = typedArray.getColor(ResourceIds.styleable.EmptyPage_emptyTextColor, context.getResources().getColor(ResourceIds.color.empty_text_color) );
        mTextMarginTop = typedArray.getDimensionPixelSize(ResourceIds.styleable.EmptyPage_textMarginTop, 0);
        mViewMarginTop = typedArray.getDimensionPixelSize(ResourceIds.styleable.EmptyPage_viewMarginTop, 0);

        mBtnWidth = typedArray.getDimensionPixelSize(ResourceIds.styleable.EmptyPage_settingBtnWidth, 0);
        mBtnHeight = typedArray.getDimensionPixelSize(ResourceIds.styleable.EmptyPage_settingBtnHeight, 0);
        mBtnTextSize = typedArray.getDimensionPixelSize(ResourceIds.styleable.EmptyPage_settingTextSize, 0);
        mBtnMarginTop = typedArray.getDimensionPixelSize(ResourceIds.styleable.EmptyPage_settingMarginTop, 0);
        mBtnText = typedArray.getString(ResourceIds.styleable.EmptyPage_settingText);
        mBtnTextColor = typedArray.getColor(ResourceIds.styleable.EmptyPage_settingTextColor, 0);

        // A failure while recycling is swallowed, so construction carries on.
        try {
            typedArray.recycle();
        }catch (Exception e){}

        mPaddingLeft = DensityUtils.dpToPx(context, 24.0f);
        mPaddingRight = mPaddingLeft;

        initView(context);
        // The default normal and pressed drawables become the button background, and the other
        // values are those just read from the attributes.
        initSettingBtnConfigs(getResources().getDrawable(ResourceIds.drawable.nx_btn_default_normal), getResources().getDrawable(ResourceIds.drawable.nx_btn_default_pressed),
                mBtnWidth, mBtnHeight, mBtnTextSize, mBtnTextColor, mBtnText, mBtnMarginTop);
    }

    /**
     * Stores every button setting, then writes the width, height and top margin into the button's
     * LinearLayout params in place. It also applies the text size in pixels, the text colour, the
     * two-state background and the label. It can be called again later to restyle the button.
     */
    public void initSettingBtnConfigs(Drawable akpResDrawable, Drawable akpPressedResDrawable,
                                      int width, int height, int textSize, int textColor,
                                      String text, int marginTop) {
        mBtnWidth = width;
        mBtnHeight = height;
        mBtnTextSize = textSize;
        mBtnTextColor = textColor;
        mBtnMarginTop = marginTop;
        mBtnText = text;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mButton.getLayoutParams();
        lp.width = mBtnWidth;
        lp.height = mBtnHeight;
        lp.topMargin = mBtnMarginTop;

        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBtnTextSize);
        mButton.setTextColor(mBtnTextColor);
        setBtnBg(akpResDrawable, akpPressedResDrawable);

        setSettingText(mBtnText);
    }

    /**
     * Unlike initView, this passes the params back through setLayoutParams. If the cast fails or
     * the params are missing, the error is printed, but the stored margin has still changed.
     */
    public void setTextMarginTop(int margin) {
        mTextMarginTop = margin;
        try {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTextView
                    .getLayoutParams();
            lp.topMargin = mTextMarginTop;
            mTextView.setLayoutParams(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Example: a margin of 0 centres the root horizontally and vertically with no top margin,
     * while 48 centres it only horizontally and places it 48px from the top.
     */
    public void setViewMarginTop(int margin) {
        mViewMarginTop = margin;
        if (mViewMarginTop == 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mRootView
                    .getLayoutParams();
            lp.gravity = Gravity.CENTER;
            lp.topMargin = 0;
            mRootView.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mRootView
                    .getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.topMargin = mViewMarginTop;
            mRootView.setLayoutParams(lp);
        }
    }

    /**
     * Also updates the stored icon, whereas setImage only changes what the ImageView shows.
     */
    public void setDefaultDrawable(Drawable drawable) {
        mEmptyIcon = drawable;
        mImageView.setImageDrawable(mEmptyIcon);
    }

    /**
     * Changes only the visible colour; mTextColor keeps the value read from the attributes.
     */
    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setImage(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    public void setImage(int resId) {
        setImage(getResources().getDrawable(resId));
    }

    public void setMessage(String msg) {
        mTextView.setText(msg);
    }

    public void setMessage(int resId) {
        setMessage(getResources().getString(resId));
    }

    public void setSettingText(String text) {
        mButton.setText(text);
    }

    public void setSettingText(int resId) {
        setSettingText(getResources().getString(resId));
    }

    /**
     * The int goes straight to setTextColor as a colour value, and the stored button colour field
     * is not updated.
     */
    public void setSettingBtnDrawable(Drawable akpResDrawable, Drawable akpPressedResDrawable, int colorResId){
        setBtnTextColor(colorResId);
        setBtnBg(akpResDrawable, akpPressedResDrawable);
    }

    /**
     * false uses GONE, so the button also stops taking space in the layout.
     */
    public void setSettingBtnDraw(boolean isVisible){
        mButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Wraps the listener so the clicked View is not passed on; a null listener fails with a
     * NullPointerException only when the button is clicked, not here.
     */
    public void setOnBtnClickListener(final OnBtnClickListener listener) {
    	mButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onClick();
			}
		});
    }

    /**
     * Click callback without a View argument, invoked by the wrapper set in setOnBtnClickListener.
     */
    public static interface OnBtnClickListener {
        public void onClick();
    }
}
