/*
 * Inflates a guide bubble built from a description text, a delete icon, a main body and two arrow
 * images, one above and one below; setArrowBottom shows exactly one arrow. In night mode the top
 * arrow and body backgrounds are tinted a fixed dark color. The delete icon gets its click handler
 * only once setGuideClickListener is called. The handler hides the guide, either at once or with a
 * fade when setSupportAnimWhenDel(true) was set, and then notifies the listener.
 * setLayoutRightMargin shifts both arrows, using an end margin in right-to-left layouts and a
 * right margin otherwise.
 */
package com.nearme.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.widget.util.DisplayUtil;
import com.nearme.widget.util.NightModeUtil;

import res.R2;

public class CdoPopGuide extends LinearLayout {

    /**
     * Chooses between the fade and an immediate GONE when the delete icon is tapped.
     */
    private boolean animateOnDelete = false;

    private boolean delIsRemove;

    private TextView descText;

    private ImageView deleteIcon;

    private GuideClickListener guideClickListener;

    private ImageView mArrowTop;

    private ImageView mArrowBottom;

    private View mGuideLayout;

    public CdoPopGuide(Context context) {
        super(context);
        initView(context);
    }

    public CdoPopGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CdoPopGuide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Fades alpha from 1 to 0 over 400 ms. At the start the view is made visible, so the fade is
     * seen even if the view was hidden. At the end the view is set to GONE and its alpha and
     * scaleY are reset to 1. Without that reset, a later setVisibility(VISIBLE) would show a
     * transparent view.
     */
    private ObjectAnimator createFadeAnimator(final View view) {

        ObjectAnimator alpha = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f));

        alpha.setDuration(400);

        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                view.setScaleY(1f);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }
        });

        return alpha;
    }

    /**
     * The set holds only this one animator and is started at once without being stored, so nothing
     * here can cancel it.
     */
    private void playFadeOut(View view) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator fadeOut = createFadeAnimator(view);
        animSet.playTogether(fadeOut);
        animSet.start();
    }

    /**
     * Views are looked up right after inflating into this layout, and every other method assumes
     * these lookups succeeded. mutate() gives each background its own drawable state, so the tint
     * is not shared with other users of the same drawable.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R2.layout.view_cdo_popup_guide, this);
        descText = (TextView) findViewById(R2.id.tv_desc);
        mArrowTop = (ImageView) findViewById(R2.id.iv_top);
        deleteIcon = (ImageView) findViewById(R2.id.iv_del);
        mArrowBottom = (ImageView) findViewById(R2.id.iv_bottom);
        mGuideLayout = findViewById(R2.id.guide_main_layout);
        if(NightModeUtil.isNightMode()) {
            mArrowTop.getBackground().mutate().setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN);
            mGuideLayout.getBackground().mutate().setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Returns the top arrow's layout width, which is a negative MATCH_PARENT or WRAP_CONTENT
     * constant if the layout does not give a fixed size.
     */
    public int getIndicatorWidth() {
        return mArrowTop.getLayoutParams().width;
    }

    public void setArrowBottom(boolean isArrowBottom) {
        if (isArrowBottom) {
            mArrowTop.setVisibility(View.GONE);
            mArrowBottom.setVisibility(View.VISIBLE);
        } else {
            mArrowTop.setVisibility(View.VISIBLE);
            mArrowBottom.setVisibility(View.GONE);
        }
    }

    public void setDelIsRemove(boolean delIsRemove) {
        this.delIsRemove = delIsRemove;
    }

    public void setDescText(int resId) {
        descText.setText(resId);
    }

    /**
     * The click handler is installed here, so until this is called the delete icon has no handler
     * from this class. A null listener still installs the handler, which then only hides the
     * guide.
     */
    public void setGuideClickListener(GuideClickListener guideClickListener) {
        this.guideClickListener = guideClickListener;
        deleteIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // animateOnDelete is read at click time, so changing it after the listener is set
                // still takes effect.
                if (animateOnDelete) {
                    playFadeOut(CdoPopGuide.this);
                } else {
                    setVisibility(GONE);
                }
                if (CdoPopGuide.this.guideClickListener != null) {
                    CdoPopGuide.this.guideClickListener.onGuideClick();
                }
            }
        });

    }

    public void setGuideVisibility(int visibility) {
        this.setVisibility(visibility);
    }

    /**
     * Layout params are cast to LinearLayout.LayoutParams, so both arrows must sit directly inside
     * a LinearLayout.
     */
    public void setLayoutRightMargin(int rightMargin) {
        if (DisplayUtil.isRtlLayout(getContext())) {
            LayoutParams topParams = (LayoutParams) mArrowTop.getLayoutParams();
            topParams.setMarginEnd(rightMargin);
            mArrowTop.setLayoutParams(topParams);
            LayoutParams bottomParams = (LayoutParams) mArrowBottom.getLayoutParams();
            bottomParams.setMarginEnd(rightMargin);
            mArrowBottom.setLayoutParams(bottomParams);
        } else {
            LayoutParams topParams = (LayoutParams) mArrowTop.getLayoutParams();
            topParams.rightMargin = rightMargin;
            mArrowTop.setLayoutParams(topParams);
            LayoutParams bottomParams = (LayoutParams) mArrowBottom.getLayoutParams();
            bottomParams.rightMargin = rightMargin;
            mArrowBottom.setLayoutParams(bottomParams);
        }
    }

    public void setMainLayoutTouchListener(final OnTouchListener listener) {
        mGuideLayout.setOnTouchListener(listener);
    }

    public void setSupportAnimWhenDel(boolean isSupport) {
        animateOnDelete = isSupport;
    }

    public interface GuideClickListener {
        void onGuideClick();
    }

}
