/*
 * Popup showing an app description and update notes from an AboutDTO inside a scroll area sized to
 * three fifths of the real display height. Callers set the info and a bottom-reached listener,
 * then call showAtBottom, which fills the texts before showing. Scroll changes report reaching the
 * end to the listener. Tapping the header background or the cancel text dismisses the popup.
 */
package com.oplus.games.views;

import androidx.annotation.LayoutRes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.heytap.global.community.dto.res.detail.AboutDTO;
import com.oplus.games.core.utils.DpConverter;
import com.oplus.games.explore.ExploreResources;

public class WhatNewPopup extends PopupWindow implements View.OnClickListener, View.OnScrollChangeListener {
    private Context context;
    private TextView aboutValueText;
    private TextView aboutTitleText;
    private TextView whatNewText;
    private LinearLayout container;
    private AboutDTO aboutInfo;
    private ScrollView scrollView;
    private OnBottomReachedListener listener;
    private View headBgView;

    public WhatNewPopup(Context ctx) {
        this.context = ctx;
        View v = android.view.View.inflate(ctx, ExploreResources.Layout2.exp_detail_what_new_pop_layout, null);
        headBgView = v.findViewById(ExploreResources.Id.head_bg_layout);
        aboutValueText = (TextView) v.findViewById(ExploreResources.Id.txt_about_value);
        aboutTitleText = (TextView) v.findViewById(ExploreResources.Id.tv_about_new_title);
        whatNewText = (TextView) v.findViewById(ExploreResources.Id.txt_what_new_value);
        container = (LinearLayout) v.findViewById(ExploreResources.Id.container);
        scrollView = (ScrollView) v.findViewById(ExploreResources.Id.scroll_view);
        scrollView.setOnScrollChangeListener(this);
        v.findViewById(ExploreResources.Id.txt_pop_cancel).setOnClickListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        int screenHeight = 0;
        Point point = new Point();
        ((Activity)ctx).getWindowManager().getDefaultDisplay().getRealSize(point);
        screenHeight = point.y;
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        // For a 2400 px tall display the container gets 2400 * 3 / 5 = 1440 px.
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                screenHeight * 3 / 5));
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // With focusable and outside-touchable both set, a touch outside the popup dismisses it.
        setOutsideTouchable(true);

        setAnimationStyle(ExploreResources.Styleable.DetailWhatNewPopAnim);
        headBgView.setOnClickListener(this);
    }

    private void updateContent(){
        // Texts are filled only at show time; with no info set, the views keep whatever they
        // already hold.
        if(aboutInfo != null){
            // A null description becomes empty text; HTML markup is rendered in legacy mode.
            aboutValueText.setText(HtmlCompat.fromHtml(
                    aboutInfo.getAppDesc() != null ? aboutInfo.getAppDesc() : "",HtmlCompat.FROM_HTML_MODE_LEGACY));
            // A null or blank update description hides only the title; whatNewText keeps its
            // earlier text.
            if(aboutInfo.getAppUpdateDesc() == null || aboutInfo.getAppUpdateDesc().trim().equals("")){
                aboutTitleText.setVisibility(View.GONE);
            }else{
                aboutTitleText.setVisibility(View.VISIBLE);
                whatNewText.setText(HtmlCompat.fromHtml(
                        aboutInfo.getAppUpdateDesc() != null ? aboutInfo.getAppUpdateDesc() : "", HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        }
    }

    public void setAboutInfo(AboutDTO aboutInfo) {
        this.aboutInfo = aboutInfo;
    }

    public void setListener(OnBottomReachedListener listener) {
        this.listener = listener;
    }

    public void showAtBottom(@LayoutRes int resId){
        updateContent();
        // 50 dp converted to pixels becomes the vertical offset from the top edge, with the popup
        // centered horizontally.
        float px = DpConverter.dpToPx(50.0f);
        // A fresh, unattached inflation of resId is passed as the parent argument to
        // showAtLocation.
        this.showAtLocation(LayoutInflater.from(context).inflate(resId, null),
                Gravity.TOP|Gravity.CENTER_HORIZONTAL,
                0,(int)px);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == ExploreResources.Id.head_bg_layout ||
                view.getId() == ExploreResources.Id.txt_pop_cancel)
            this.dismiss();
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 滑动到底部时回调
        if ((scrollView.getChildAt(0).getHeight() -
                (scrollView.getMeasuredHeight() + scrollView.getScrollY())) == 0) {
            // Bottom means child height minus viewport height minus scroll offset is exactly 0,
            // e.g. 2000 - (1440 + 560). The check reads the ScrollView's own scrollY, not the
            // parameters, and fires on each scroll event that lands there.
            if(listener != null){
                listener.onBottomReached();
            }
        }
    }
    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set to the space below the anchor's visible bounds before
        // showing, e.g. 2400 - 700 = 1700 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android 7.0特殊处理
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Receives a call each time scrolling ends exactly at the bottom of the content.
     */
    public interface OnBottomReachedListener{
        public void onBottomReached();
    }
}
