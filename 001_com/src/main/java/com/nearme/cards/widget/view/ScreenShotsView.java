/*
 * Hosts a screenshot ViewPager stacked over a full-size background image, with a row of
 * page-indicator dots near the bottom and an optional download button at the bottom-right. The
 * owner calls setupPager to install the adapter and create one dot per page. It then calls
 * setSelectStar as pages change, to move the highlighted dot. showIndicatorWithFade and
 * hideIndicator toggle the dots together with a background that fades from transparent to black.
 * All views are built in the constructor.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nearme.card.AppResources.DrawableIds;
import com.nearme.card.util.DrawableUtil;

public class ScreenShotsView extends RelativeLayout {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ImageView indicatorBgImage;
    private ImageView downloadBtnImage;

    public ScreenShotsView(Context context) {
        super(context);

        initViews(context);
    }

    /**
     * Children are added background first, then pager, then indicator, so later ones draw on top;
     * the indicator stays invisible until showIndicatorWithFade.
     */
    private void initViews(Context context) {
        indicatorBgImage = new ImageView(context);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        indicatorBgImage.setLayoutParams(param);

        viewPager = new ViewPager(context);
        param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(param);
        //关闭边缘反馈效果，否则四周有 发光
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);

        RelativeLayout.LayoutParams lineLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lineLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Keeps the dots horizontally centred, 29dp above the bottom edge.
        lineLayoutParam.bottomMargin = DrawableUtil.dip2px(context, 29f);
        indicatorLayout = new LinearLayout(context);
        // 水平
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setLayoutParams(lineLayoutParam);
        indicatorLayout.setVisibility(View.INVISIBLE);

        addView(indicatorBgImage);
        addView(viewPager);
        addView(indicatorLayout);
    }

    protected void hideIndicator() {
        indicatorLayout.setVisibility(View.INVISIBLE);
        indicatorBgImage.setVisibility(View.INVISIBLE);
    }

    protected void showIndicatorWithFade() {
        indicatorLayout.setVisibility(View.VISIBLE);
        indicatorBgImage.setVisibility(View.VISIBLE);
        // A new TransitionDrawable is created on each call, so every call replays the 200ms fade
        // from transparent to black behind the pager.
        TransitionDrawable ltBgDrawable = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(Color.BLACK)
        });
        indicatorBgImage.setImageDrawable(ltBgDrawable);
        ltBgDrawable.startTransition(200);
    }

    protected PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    protected int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Returns null, and the setter ignores tags, until addDownloadButton has created the button.
     */
    protected Object getDownloadBtnTag() {
        return downloadBtnImage == null ? null : downloadBtnImage.getTag();
    }

    protected void setDownloadBtnTag(Object tag) {
        if (downloadBtnImage != null) {
            downloadBtnImage.setTag(tag);
        }
    }

    /**
     * Walks only the smaller of the adapter count and the dot count, highlighting the dot whose
     * index equals currentItem; an index outside that range leaves every dot normal, and a missing
     * or empty adapter changes nothing.
     */
    protected void setSelectStar(int currentItem) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        int childCount = adapter.getCount();
        if (indicatorLayout.getChildCount() < childCount) {
            childCount = indicatorLayout.getChildCount();
        }

        View v = null;
        for (int i = 0; i < childCount; i++) {
            v = indicatorLayout.getChildAt(i);
            if (v instanceof ImageView) {
                if (currentItem == i) {
                    ((ImageView) v).setImageResource(DrawableIds.screenshots_viewpager_point_select);
                } else {
                    ((ImageView) v).setImageResource(DrawableIds.screenshots_viewpager_point_normal);
                }
            }
        }
    }

    /**
     * Appends one dot per adapter item, each with 4.5dp side padding, without removing existing
     * dots; the dot at defaultPos starts selected.
     */
    protected void setupPager(ViewPager.OnPageChangeListener listener, PagerAdapter adapter, int defaultPos) {
        viewPager.setOnPageChangeListener(listener);
        viewPager.setAdapter(adapter);
        // 加载底部的点
        Context context = getContext();
        int padding = DrawableUtil.dip2px(context, 4.5f);
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            ImageView iv = new ImageView(context);
            iv.setPadding(padding, 0, padding, 0);
            if (defaultPos == i) {
                iv.setImageResource(DrawableIds.screenshots_viewpager_point_select);
            } else {
                iv.setImageResource(DrawableIds.screenshots_viewpager_point_normal);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            indicatorLayout.addView(iv, params);
        }

        //切换到默认位置
        if (defaultPos != 0) {
            viewPager.setCurrentItem(defaultPos);
        }
    }

    /**
     * Creates and returns the button only when apkExists is true, otherwise returns null; it is a
     * 32dp square placed 24dp in from the bottom and right edges, and it is added last so it draws
     * above the pager and dots.
     */
    protected View addDownloadButton(boolean apkExists) {
        if (apkExists) {
            Context context = getContext();

            downloadBtnImage = new ImageView(context);
            downloadBtnImage.setBackgroundResource(DrawableIds.photo_down);

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DrawableUtil.dip2px(context, 32f),
                    DrawableUtil.dip2px(context, 32f));
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param.bottomMargin = DrawableUtil.dip2px(context, 24f);
            param.rightMargin = DrawableUtil.dip2px(context, 24f);
            downloadBtnImage.setLayoutParams(param);

            addView(downloadBtnImage);

            return downloadBtnImage;
        }
        return null;
    }

    /**
     * Removes every child, including the pager and indicator, while the fields keep their
     * references to them.
     */
    protected void clearViews() {
        removeAllViews();
    }
}
